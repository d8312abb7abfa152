package com.dravevan.prime.history.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Holds the TextViews of a day row so they are looked up only when the row is inflated.
 */
public class HistoryItemsAdapter$ViewHolder {
  final HistoryItemsAdapter adapter;

  TextView historyDate;
  TextView historyMonth;
  TextView historyDeliveredCount;
  TextView historyCancelledCount;
  TextView historyTotalCount;

  public HistoryItemsAdapter$ViewHolder(HistoryItemsAdapter adapter, View view) {
    this.adapter = adapter;
    // Fills the fields below, which must stay non-private for the injector to set them.
    ButterKnife.inject(this, view);
  }
}
