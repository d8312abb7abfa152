package com.dravevan.prime.history.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravevan.prime.today.adapter.BaseOrderAdapter;

/**
 * Header row holder. It extends the base holder type so onCreateViewHolder can return it alongside
 * the order rows.
 */
public class HistoryOrdersAdapter$HeaderViewHolder extends BaseOrderAdapter.BaseOrderViewHolder {
  final HistoryOrdersAdapter adapter;

  TextView historyDate;
  TextView historyMonth;
  TextView historyDeliveredCount;
  TextView historyCancelledCount;
  TextView historyTotalCount;

  public HistoryOrdersAdapter$HeaderViewHolder(HistoryOrdersAdapter adapter, View view) {
    super(adapter, view);
    this.adapter = adapter;
    // The base constructor runs first, then injection fills the header TextViews.
    ButterKnife.inject(this, view);
  }
}
