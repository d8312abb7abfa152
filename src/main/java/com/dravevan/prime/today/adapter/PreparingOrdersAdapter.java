/*
 * Lists orders that are being prepared. It reuses the base order adapter's details, items and
 * billing rows, and adds a dispatch action to the billing row. Each billing holder gets one click
 * listener when it is created. Binding stores the row position in the item view's tag, so that
 * listener can find the current order. A click sends a dispatch request and shows a shared
 * progress dialog. On success it marks the order dispatched, rebinds the row and refreshes the
 * today's orders screen.
 */
package com.dravevan.prime.today.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dravevan.prime.R;
import com.dravevan.prime.analytics.AnalyticsHelper;
import com.dravevan.prime.apiclients.DispatchOrderApi;
import com.dravevan.prime.helpers.Alerts;
import com.dravevan.prime.helpers.DraveVanErrorResponse;
import com.dravevan.prime.helpers.Utility;
import com.dravevan.prime.order.Order;
import com.dravevan.prime.order.enums.OrderActivity;
import com.dravevan.prime.today.TodaysOrdersFragment;
import com.dravevan.prime.today.parser.OrderActionApiResponse;
import com.dravevan.prime.webservice.WebServiceHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class PreparingOrdersAdapter extends BaseOrderAdapter {
    /**
     * One dialog serves the whole adapter and is shared by every row's dispatch request; it is
     * shown before a request and dismissed in both callbacks.
     */
    ProgressDialog progressDialog;
    Context context;

    public PreparingOrdersAdapter(ArrayList<Order> orders, Context context) {
        super(orders, context, 0);

        this.context = context;
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(context.getString(R.string.Dispatching));
        progressDialog.setMessage(context.getString(R.string.Please_wait));
        // Touching outside the dialog does not close it.
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public BaseOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseOrderViewHolder holder = null;

        // Any view type other than 0, 1 or 2 reaches the default branch and returns a null holder.
        switch (viewType) {
            // order details
            case 0:
            // order items
            case 1:
                holder = super.onCreateViewHolder(parent, viewType);
                break;
            // billing
            case 2:
                holder = super.onCreateViewHolder(parent, viewType);
                // The listener is attached once per holder here, not on each bind, so it must read
                // the row position from the tag set in onBindViewHolder.
                setupDispatchButton((OrderBillViewHolder) holder);
                break;
            default:
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseOrderViewHolder holder, int position) {
        // Base binding runs first, then the cases below override its backgrounds and visibilities
        // for this screen.
        super.onBindViewHolder(holder, position);

        switch(holder.getItemViewType()) {

            case 0:
                OrderDetailViewHolder orderHolder = (OrderDetailViewHolder) holder;
                orderHolder.rowOrderDetail.setBackgroundColor(context.getResources().getColor(R.color.gray_background));
                break;

            case 1:

                OrderItemsViewHolder orderItemsHolder = (OrderItemsViewHolder) holder;
                orderItemsHolder.rowOrderItem.setBackgroundColor(context.getResources().getColor(R.color.gray_background));
                break;

            case 2: {

                // Holders are recycled, so the tag is rewritten on every bind to keep the click
                // listener pointing at the row now shown.
                holder.itemView.setTag(position);
                OrderBillViewHolder orderBillHolder = (OrderBillViewHolder) holder;
                // splitters maps this adapter position to an index into orders.
                Order order = orders.get(splitters.get(position).getOrderIndex());
                // Delivery times, payment footer and action buttons are hidden, leaving only the
                // dispatch button or the status label.
                orderBillHolder.deliveryTimesTodayOrder.setVisibility(View.GONE);
                orderBillHolder.paymentBottomTodayOrder.setVisibility(View.GONE);
                orderBillHolder.actionButtonsTodayOrder.setVisibility(View.GONE);

                // This is the same case-insensitive test the click handler uses to skip orders
                // that are already dispatched.
                if (order.getOrderActivity().equalsIgnoreCase(OrderActivity.POS_DISPATCHED.toString())) {
                    orderBillHolder.dispatchButtonTodayOrder.setVisibility(View.GONE);
                    orderBillHolder.orderActivityTodayOrder.setVisibility(View.VISIBLE);
                    orderBillHolder.orderActivityTextTodayOrder.setText(R.string.Dispatched);
                    orderBillHolder.orderActivityTextTodayOrder.setBackgroundColor(context.getResources().getColor(R.color.green_background));
                    orderBillHolder.orderActivityTextTodayOrder.setTextColor(context.getResources().getColor(R.color.gray_background));

                } else {
                    orderBillHolder.orderActivityTodayOrder.setVisibility(View.GONE);
                    orderBillHolder.dispatchButtonTodayOrder.setVisibility(View.VISIBLE);

                    // isDispatchDisabled only sets the button colour here: dark gray when true,
                    // blue otherwise.
                    if (order.isDispatchDisabled()) {
                        orderBillHolder.dispatchButtonTextTodayOrder.setBackgroundColor(context.getResources().getColor(R.color.gray_background_dark));
                    } else {
                        orderBillHolder.dispatchButtonTextTodayOrder.setBackgroundColor(context.getResources().getColor(R.color.blue));
                    }
                }

                orderBillHolder.rowOrderBilling.setBackgroundColor(context.getResources().getColor(R.color.gray_background));
                break;
            }
        }
    }

    public void setupDispatchButton(OrderBillViewHolder billHolder) {

        billHolder.dispatchButtonTodayOrder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // When isActionAllowed returns false, the click does nothing and shows no message.
                if (Utility.isActionAllowed()) {
                    if (Utility.isNetworkAvailable(context)) {

                        int position = (Integer) billHolder.itemView.getTag();
                        final Order order = orders.get(splitters.get(position).getOrderIndex());
                        // The callback reads position too, so the response refreshes the row that
                        // was clicked.

                        if (!order.getOrderActivity().equalsIgnoreCase(OrderActivity.POS_DISPATCHED.toString())) {

                            // The dialog is shown only when a request will be sent; a click on an
                            // already dispatched order does nothing.
                            progressDialog.show();

                            DispatchOrderApi api = new DispatchOrderApi();
                            api.addParam("order_id", order.getId());

                            WebServiceHelper.sendRequest(api, new WebServiceHelper.Callback<OrderActionApiResponse, DraveVanErrorResponse>() {
                                @Override
                                public void onSuccess(OrderActionApiResponse response) {

                                    String message = response.getMessage();
                                    HashMap<String, Object> params = new HashMap<>();
                                    // The map keys are the property names sent with the "Order
                                    // Dispatched" analytics event.
                                    params.put("Order Id", order.getId());
                                    params.put("Delivery Time", order.getDeliveryTime());
                                    params.put("Dispatched Time", order.getDispatchedTime());
                                    params.put("Order Amount", order.getCart().getAmount());
                                    AnalyticsHelper.trackEventWithProperties("Order Dispatched", params);
                                    Alerts.showToast(context, message, true);
                                    // Setting the status before notifyItemChanged makes the rebind
                                    // take the dispatched branch, which hides the button and shows
                                    // the green label before the list refresh.
                                    order.setOrderActivity(OrderActivity.POS_DISPATCHED.toString());
                                    notifyItemChanged(position);

                                    // Reloads the whole list through the fragment's shared
                                    // instance; the dialog is dismissed only after that call.
                                    TodaysOrdersFragment.getInstance().refreshOrders();
                                    progressDialog.dismiss();
                                }

                                @Override
                                public void onError(DraveVanErrorResponse error) {
                                    // On failure the order keeps its status and the row is not
                                    // rebound, so the dispatch button stays visible for another
                                    // try.
                                    Alerts.showToast(context, error.getErrorMessage(), true);
                                    progressDialog.dismiss();
                                }
                            });
                        }
                    } else {
                        // When offline, a click only shows a toast; no dialog appears and no
                        // request is sent.
                        Alerts.showToast(context, context.getString(R.string.No_net), true);
                    }
                }
            }
        });
    }
}
