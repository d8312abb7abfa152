package com.dravevan.prime.today.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Wraps one payment line; each bill holder builds seven, one per payment container.
 */
public class BaseOrderAdapter$OrderBillViewHolder$PaymentViewHolder {
    final BaseOrderAdapter$OrderBillViewHolder billHolder;
    public TextView entityTypeText;
    public TextView entityAmount;
    public TextView rupeeSymbol;

    public BaseOrderAdapter$OrderBillViewHolder$PaymentViewHolder(BaseOrderAdapter$OrderBillViewHolder viewHolder, View view) {
        this.billHolder = viewHolder;
        ButterKnife.inject(this, view);
    }
}
