package com.dravevan.prime.today.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Common base for the detail, item and bill row holders; keeps the adapter that created it.
 */
public class BaseOrderAdapter$BaseOrderViewHolder extends RecyclerView.ViewHolder {

    final BaseOrderAdapter adapter;

    public BaseOrderAdapter$BaseOrderViewHolder(BaseOrderAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

}
