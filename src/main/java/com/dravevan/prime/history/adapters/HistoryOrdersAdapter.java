/*
 * Shows one day's orders in a RecyclerView with a summary header at row 0, reusing
 * BaseOrderAdapter for the order rows. View type 3 is the header, inflated here and filled from
 * the values that setHeaderData stores. Types 0, 1 and 2 are built and bound by the base class and
 * then restyled with white backgrounds. For bill rows, the dispatch, delivery-time and action
 * controls are also hidden and a status badge is shown for delivered or cancelled orders. The
 * header reads its fields at bind time, so new values appear only once row 0 is rebound.
 */
package com.dravevan.prime.history.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravevan.prime.R;
import com.dravevan.prime.order.Order;
import com.dravevan.prime.order.enums.OrderStatus;
import com.dravevan.prime.today.adapter.BaseOrderAdapter;

import java.util.ArrayList;

public class HistoryOrdersAdapter extends BaseOrderAdapter
{
    private Context context;

    private String month;
    private String date;
    private int totalCount;
    private int deliveredCount;
    private int cancelledCount;

    public HistoryOrdersAdapter(ArrayList<Order> orders, Context context)
    {
        super(orders, context, 1);
        // Kept here for inflating the header and reading colors and strings.
        this.context = context;
    }

    @Override
    public BaseOrderAdapter.BaseOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseOrderAdapter.BaseOrderViewHolder holder;

        // Only the header holder is created here. The other types come from the base adapter,
        // whose holder classes onBindViewHolder casts to.
        switch (viewType)
        {
            case 3:
                // attachToRoot is false because the RecyclerView adds the view itself, while
                // parent still supplies layout params.
                View view = LayoutInflater.from(this.context).inflate(R.layout.item_history, parent, false);
                holder = new HeaderViewHolder(this, view);

                break;

            default:
                holder = super.onCreateViewHolder(parent, viewType);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseOrderAdapter.BaseOrderViewHolder holder, int position)
    {
        // Switches on the holder's own type, which was set from getItemViewType when it was
        // created.
        switch (holder.getItemViewType())
        {
            // The cast relies on the base adapter creating an OrderItemsViewHolder for type 1.
            case 1:
                super.onBindViewHolder(holder, position);
                ((BaseOrderAdapter.OrderItemsViewHolder) holder).rowOrderItem.setBackgroundColor(context.getResources().getColor(R.color.white));

                break;

            // The cast relies on the base adapter creating an OrderDetailViewHolder for type 0.
            case 0:
                super.onBindViewHolder(holder, position);
                ((BaseOrderAdapter.OrderDetailViewHolder) holder).rowOrderDetail.setBackgroundColor(context.getResources().getColor(R.color.white));

                break;

            // The base adapter is not called for the header. Before setHeaderData runs, date and
            // month are null and the counts show 0.
            case 3:
                ((HeaderViewHolder) holder).historyDate.setText(this.date);
                ((HeaderViewHolder) holder).historyMonth.setText(this.month);
                ((HeaderViewHolder) holder).historyCancelledCount.setText(String.valueOf(this.cancelledCount));
                ((HeaderViewHolder) holder).historyTotalCount.setText(String.valueOf(this.totalCount));
                ((HeaderViewHolder) holder).historyDeliveredCount.setText(String.valueOf(this.deliveredCount));
                break;

            case 2:
                super.onBindViewHolder(holder, position);
                // The splitter at this position holds the index of its order in orders.
                Order order = orders.get(this.splitters.get(position).getOrderIndex());

                BaseOrderAdapter.OrderBillViewHolder billHolder = (BaseOrderAdapter.OrderBillViewHolder) holder;

                // These are hidden for every bill row after the base binding, whatever the status.
                billHolder.dispatchButtonTodayOrder.setVisibility(View.GONE);
                billHolder.deliveryTimesTodayOrder.setVisibility(View.GONE);

                billHolder.actionButtonsTodayOrder.setVisibility(View.GONE);

                // Delivered and auto-delivered are matched case-sensitively, and cancelled
                // case-insensitively. Any other status leaves the collect and badge views as the
                // base binding set them.
                if (order.getOrderStatus().equals(OrderStatus.DELIVERED.toString()) ||
                        order.getOrderStatus().equals(OrderStatus.AUTO_DELIVERED.toString())) {
                    // Delivered orders show the paid label and amount along with a
                    // delivered-colored badge.
                    billHolder.collectFromUserTextTodayOrder.setVisibility(View.VISIBLE);
                    billHolder.collectFromUserAmountTodayOrder.setVisibility(View.VISIBLE);
                    billHolder.collectFromUserTextTodayOrder.setText(context.getString(R.string.paid));
                    billHolder.actionButtonsTodayOrder.setVisibility(View.GONE);
                    billHolder.bringChangeOfTodayOrder.setVisibility(View.GONE);
                    billHolder.orderActivityTodayOrder.setVisibility(View.VISIBLE);
                    billHolder.orderActivityTextTodayOrder.setText(context.getString(R.string.DELIVERED));
                    billHolder.orderActivityTextTodayOrder.setBackgroundColor(context.getResources().getColor(R.color.order_status_DELIVERED));
                    billHolder.orderActivityTextTodayOrder.setTextColor(context.getResources().getColor(R.color.white));

                } else if (order.getOrderStatus().equalsIgnoreCase(OrderStatus.CANCELLED.toString())) {
                    // Cancelled orders hide the collect label and amount and show a
                    // cancelled-colored badge.
                    billHolder.collectFromUserTextTodayOrder.setVisibility(View.GONE);
                    billHolder.collectFromUserAmountTodayOrder.setVisibility(View.GONE);
                    billHolder.orderActivityTodayOrder.setVisibility(View.VISIBLE);
                    billHolder.collectFromUserTextTodayOrder.setText(context.getString(R.string.order_summary));
                    billHolder.bringChangeOfTodayOrder.setVisibility(View.GONE);
                    billHolder.orderActivityTextTodayOrder.setText(context.getString(R.string.CANCELLED));
                    billHolder.orderActivityTextTodayOrder.setBackgroundColor(context.getResources().getColor(R.color.order_status_CANCELLED));
                    billHolder.orderActivityTextTodayOrder.setTextColor(context.getResources().getColor(R.color.white));
                }

                billHolder.rowOrderBilling.setBackgroundColor(context.getResources().getColor(R.color.white));

                break;

            default:
                // Any other type is bound by the base class without changes.
                super.onBindViewHolder(holder, position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // the first row is the header
        if (position == 0)
        {
            return 3;
        }

        // Later rows take their type from the base adapter for the same position.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount()
    {
        // Adds one row for the header, so with no splitters the list shows the header alone.
        return this.splitters.size() + 1;
    }

    /**
     * Only stores the values and does not notify the adapter, so a header that is already bound
     * keeps its old text until it is rebound.
     */
    public void setHeaderData(String month, String date, int totalCount, int deliveredCount, int cancelledCount)
    {
        this.month = month;
        this.date = date;
        this.totalCount = totalCount;
        this.deliveredCount = deliveredCount;
        this.cancelledCount = cancelledCount;
    }

    /**
     * Extends the base holder type so it can pass through the base adapter's create and bind
     * signatures.
     */
    public static class HeaderViewHolder extends BaseOrderAdapter.BaseOrderViewHolder {
        final HistoryOrdersAdapter adapter;

        TextView historyDate;
        TextView historyMonth;
        TextView historyDeliveredCount;
        TextView historyCancelledCount;
        TextView historyTotalCount;

        public HeaderViewHolder(HistoryOrdersAdapter adapter, View view) {
            super(adapter, view);
            this.adapter = adapter;
            ButterKnife.inject(this, view);
        }
    }
}
