/*
 * Shows daily HistoryItem summaries in a list, one row per item with the day, month abbreviation
 * and delivered, cancelled and total counts. Count, item and view lookups all read the items field
 * held here. getView recycles rows: a newly inflated row gets a ViewHolder stored as its tag, and
 * a reused row reads that holder back so its views are not looked up again.
 */
package com.dravevan.prime.history.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravevan.prime.R;
import com.dravevan.prime.history.models.HistoryItem;

import java.util.ArrayList;

public class HistoryItemsAdapter extends ArrayAdapter
{
    private Context context;
    private ArrayList<HistoryItem> items;

    /**
     * The id goes to ArrayAdapter as its resource, but getView ignores it and inflates
     * item_history.
     */
    public HistoryItemsAdapter(Context context, int id, ArrayList<HistoryItem> items)
    {
        super(context, id, items);
        setContext(context);
        setItems(items);
    }

    @Override
    public int getCount()
    {
        return this.items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getHistoryItem(position);
    }

    /**
     * A position outside 0 to getCount()-1 throws IndexOutOfBoundsException.
     */
    public HistoryItem getHistoryItem(int position)
    {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        // Any exception while binding, such as a missing view id, is printed, and the view is
        // returned as far as it got.
        try {
            if (view == null)
            {
                // With a null parent, the layout params of the XML root are not resolved against
                // the list.
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_history, null);
                // The holder injects the row's views once, and later calls for this recycled view
                // reuse it.
                view.setTag(new ViewHolder(this, view));
            }

            ViewHolder holder = (ViewHolder) view.getTag();
            HistoryItem item = this.items.get(position);

            // populate data
            holder.historyDate.setText(item.getDay());
            holder.historyMonth.setText(item.getMonthName());
            holder.historyDeliveredCount.setText(String.valueOf(item.getDeliveredCount()));
            holder.historyCancelledCount.setText(String.valueOf(item.getCancelledCount()));
            holder.historyTotalCount.setText(String.valueOf(item.getTotalCount()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public Context getContext()
    {
        // Returns the stored field instead of ArrayAdapter's own context.
        return this.context;
    }

    public void setContext(Context context)
    {
        this.context = context;
    }

    public void setItems(ArrayList<HistoryItem> items)
    {
        this.items = items;
    }

    /**
     * The generated ViewInjector assigns these package-private fields during ButterKnife.inject.
     */
    public static class ViewHolder {
        final HistoryItemsAdapter adapter;

        TextView historyDate;
        TextView historyMonth;
        TextView historyDeliveredCount;
        TextView historyCancelledCount;
        TextView historyTotalCount;

        public ViewHolder(HistoryItemsAdapter adapter, View view) {
            this.adapter = adapter;
            ButterKnife.inject(this, view);
        }
    }
}
