/*
 * Shows incoming orders in a RecyclerView and lets the user accept each with a chosen delivery or
 * preparation time, or decline it with a reason picked in a dialog. The inherited splitters map
 * each adapter position to an index into orders, and only view type 2, the order bill row, gets
 * listeners and order binding here; other rows are left to the base adapter. Accepting and
 * declining each send an OrderActionApi request through WebServiceHelper while one shared progress
 * dialog is shown. On success they record analytics, update the adapter's list and the new-order
 * count, and post an OrderAcceptedEvent on the bus. The checked radio button id is stored on the
 * order as its rank, so a recycled row can restore the choice when it is bound again.
 */
package com.dravevan.prime.today.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dravevan.prime.R;
import com.dravevan.prime.analytics.AnalyticsHelper;
import com.dravevan.prime.apiclients.OrderActionApi;
import com.dravevan.prime.bus.BusProvider;
import com.dravevan.prime.bus.event.OrderAcceptedEvent;
import com.dravevan.prime.helpers.Alerts;
import com.dravevan.prime.helpers.DraveVanErrorResponse;
import com.dravevan.prime.helpers.Utility;
import com.dravevan.prime.models.RestaurantAppUser;
import com.dravevan.prime.order.DeclineReason;
import com.dravevan.prime.order.DeliveryTime;
import com.dravevan.prime.order.Order;
import com.dravevan.prime.order.OrderSplitter;
import com.dravevan.prime.order.enums.OrderActivity;
import com.dravevan.prime.today.TodaysOrdersFragment;
import com.dravevan.prime.today.parser.OrderActionApiResponse;
import com.dravevan.prime.webservice.WebServiceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * the {@link RecyclerView.Adapter} to inflate the new orders view
 * using {@link BaseOrderAdapter.OrderBillViewHolder}.
 */

public class NewOrdersAdapter extends BaseOrderAdapter {

    /**
     * At most this many radio buttons in the time group get filled and the rest are hidden, so the
     * group in the row layout needs at least this many children.
     */
    private static final int MAX_DELIVERY_TIMES_IN_UI = 4;

    /**
     * Replaced on every bindDeliveryTimes call, so it only ever holds the list parsed for the last
     * order bound.
     */
    private List<DeliveryTime> deliveryTimes;
    Context context;

    /**
     * Read once from the user singleton in the constructor. The decline button checks it for
     * emptiness, and the dialog indexes it by the selected list position for both the request and
     * the analytics.
     */
    ArrayList<DeclineReason> declineReasons;

    /**
     * One dialog shared by the accept flow and every decline dialog. It is shown before a request
     * goes out and dismissed in both the success and the error callback.
     */
    ProgressDialog progressDialog;

    /**
     * Constructor
     *
     * @param context
     */
    public NewOrdersAdapter(ArrayList<Order> orders, Context context) {
        super(orders, context, 0);
        this.context = context;
        // Title and message are set once here, so accept requests show the same text as declines.
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(context.getString(R.string.updating_title));
        progressDialog.setMessage(context.getString(R.string.declining_reasons));
        // A tap outside does not close it, so it stays up until a callback dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);

        // A snapshot taken at construction; reasons loaded into the user object later are not seen
        // by this adapter.
        declineReasons = RestaurantAppUser.getInstance().getDeclineReasons();
    }

    /**
     * Returns the inherited map reference itself, so callers see the adapter's live
     * position-to-order mapping.
     */
    public Map<Integer, OrderSplitter> getSplitters() {
        return splitters;
    }

    /**
     * Creates a ViewHolder based on the viewType
     * provided by the splitter for the position.
     * <p/>
     * {@inheritDoc}
     */
    @Override
    public BaseOrderViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        BaseOrderViewHolder holder;

        // Listeners are attached once, when the holder is created, rather than on every bind; they
        // therefore read the holder's current position at the moment they fire, because a recycled
        // holder may show a different order by then.
        switch (viewType) {
            case 2: // order bill row
                OrderBillViewHolder orderHolder = (OrderBillViewHolder) super.onCreateViewHolder(parent, viewType);
                holder = orderHolder;
                setListeners(orderHolder);
                break;

            default:
                holder = super.onCreateViewHolder(parent, viewType);
        }

        return holder;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBindViewHolder(BaseOrderViewHolder h, int position) {
        // The base bind runs for every row first; bill rows then get their order-specific state on
        // top of it.
        super.onBindViewHolder(h, position);
        OrderBillViewHolder orderHolder;

        int viewType = h.getItemViewType();

        switch (viewType) {
            case 2: // order bill row
                orderHolder = (OrderBillViewHolder) h;
                // The splitter turns the adapter position into an index into orders. That order
                // index, not the adapter position, is what bindOrder receives and uses to look at
                // the neighbouring order.
                int orderIndex = splitters.get(position).getOrderIndex();
                Order order = orders.get(orderIndex);
                bindOrder(orderHolder, order, orderIndex);
                break;
        }

    }

    /**
     * Binds the View to the order item
     *
     * @param h houses all the necessary stuff
     * @param order
     */
    private void bindOrder(OrderBillViewHolder h, Order order, int position) {
        // Hide dispatch button
        h.dispatchButtonTodayOrder.setVisibility(View.GONE);
        // POS_ADDED and POS_TIMED_OUT orders still await a decision, so they show the accept and
        // decline buttons and the time picker; any other activity hides the buttons. The activity
        // is compared as its string form.
        if (order.getOrderActivity().equals(OrderActivity.POS_ADDED.toString()) || order.getOrderActivity().equals(OrderActivity.POS_TIMED_OUT.toString())) {
            h.actionButtonsTodayOrder.setVisibility(View.VISIBLE);

            // background for accept/decline buttons
            h.rowOrderBilling.setBackgroundColor(context.getResources().getColor(R.color.td_order_white));

            // The accept button looks active only once a rank is stored on the order, for example
            // after a time was picked before the row was recycled.
            if (order.hasRank()) {
                h.acceptButtonTodayOrder.setActivated(true);
            } else {
                h.acceptButtonTodayOrder.setActivated(false);
            }

            h.deliveryTimesRadioButtonTodayOrder.setTag(position);
            // view for delivery times
            bindDeliveryTimes(order, h, order.getRank());
            h.orderActivityTodayOrder.setVisibility(View.GONE);

        } else {
            h.actionButtonsTodayOrder.setVisibility(View.GONE);

            // INVISIBLE keeps the label's space in the layout, unlike GONE.
            h.orderActivityTodayOrder.setVisibility(View.INVISIBLE);

            // handling POS-rejected order here
            if (order.getOrderActivity().equals(OrderActivity.POS_REJECTED.toString())) {

                h.deliveryTimesTodayOrder.setVisibility(View.GONE);
                h.paymentBottomTodayOrder.setVisibility(View.GONE);
                h.rowOrderBilling.setBackgroundColor(context.getResources().getColor(R.color.td_order_line));
                h.lineDeclinedTodayOrder.setVisibility(View.VISIBLE);
                h.separator.setVisibility(View.GONE);
                // The declined line stays visible only when this is not the last order and the
                // next order in the list is also POS_REJECTED (compared ignoring case). For
                // rejected orders A then B, A keeps the line and B hides it. The short-circuit
                // stops the lookup past the end of the list.
                if (!(position == orders.size() - 1) && orders.get(position + 1).getOrderActivity().equalsIgnoreCase(OrderActivity.POS_REJECTED.toString())) {
                } else {
                    h.lineDeclinedTodayOrder.setVisibility(View.GONE);
                }
                // Rejected rows end with the separator shown and the activity label showing the
                // declined text in white on the decline background.
                h.separator.setVisibility(View.VISIBLE);
                h.orderActivityTodayOrder.setVisibility(View.VISIBLE);
                h.orderActivityTextTodayOrder.setText(context.getString(R.string.declined));
                h.orderActivityTextTodayOrder.setBackgroundColor(context.getResources().getColor(R.color.td_decline_bg));
                h.orderActivityTextTodayOrder.setTextColor(context.getResources().getColor(R.color.td_order_white));
            }
        }

        // The background is set once more after both branches, so a bill row ends white while
        // pending and line-coloured otherwise, whatever the branches above set.
        if (order.getOrderActivity().equals(OrderActivity.POS_ADDED.toString()) || order.getOrderActivity().equals(OrderActivity.POS_TIMED_OUT.toString())) {
            h.rowOrderBilling.setBackgroundColor(context.getResources().getColor(R.color.td_order_white));
        } else {
            h.rowOrderBilling.setBackgroundColor(context.getResources().getColor(R.color.td_order_line));
        }
    }

    /**
     * Method to bind delivery times
     */
    private void bindDeliveryTimes(Order order, OrderBillViewHolder h, int rank) {
        // Get selectable delivery times
        String timesJson;
        // Orders where isThreePl is true offer preparation times, and all others offer delivery
        // times; the title above the picker follows the same choice.
        if (order.isThreePl())
            timesJson = RestaurantAppUser.getInstance().getPreparationTime();
        else timesJson = RestaurantAppUser.getInstance().getDeliveryTimeJson();

        // Set select title
        h.selectTimeTitleTodayOrder.setText(order.isThreePl() ? R.string.select_preparation_time : R.string.select_delivery_time);

        // The JSON is parsed again on every bind.
        deliveryTimes = RestaurantAppUser.getInstance().parseDeliveryTimes(timesJson);

        h.deliveryTimesTodayOrder.setVisibility(View.VISIBLE);
        h.paymentBottomTodayOrder.setVisibility(View.VISIBLE);
        // clearCheck runs before check so a recycled row does not keep the previous order's
        // choice. Both calls fire the group's change listener: clearCheck passes -1, which the
        // listener ignores, and check passes the stored rank, which is a radio button id.
        h.deliveryTimesRadioButtonTodayOrder.clearCheck();
        h.deliveryTimesRadioButtonTodayOrder.check(rank);
        int i, l;

        int deliveryTimesSize = deliveryTimes.size();

        // l is the smaller of the list size and 4. With 6 times only the first 4 buttons are
        // filled; with 2 times, only buttons 0 and 1 are.
        if (deliveryTimes.size() > MAX_DELIVERY_TIMES_IN_UI) {
            l = MAX_DELIVERY_TIMES_IN_UI;
        } else {
            l = deliveryTimesSize;
        }

        for (i = 0; i < l; ++i) {
            RadioButton item = (RadioButton) h.deliveryTimesRadioButtonTodayOrder.getChildAt(i);
            // The button label is the time value followed by the mins string; this label is later
            // sent as the delivery time.
            item.setText(deliveryTimes.get(i).getTime() + context.getString(R.string.mins));
            item.setVisibility(View.VISIBLE);
        }

        // Hides the buttons from index 3 down to l. With l = 2, buttons 3 and 2 are hidden; with l
        // = 4, the loop does nothing.
        for (i = MAX_DELIVERY_TIMES_IN_UI - 1; i >= l; --i)
            h.deliveryTimesRadioButtonTodayOrder.getChildAt(i).setVisibility(View.GONE);
    }

    /**
     * Set the listeners for the views
     */
    private void setListeners(final OrderBillViewHolder holder) {

        holder.acceptButtonTodayOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When Utility.isActionAllowed returns false, the click does nothing and shows no
                // message.
                if (!Utility.isActionAllowed()) {
                    return;
                }

                // A checked id of -1 means no time is selected, so the user is asked to pick one
                // before anything is sent.
                if (holder.deliveryTimesRadioButtonTodayOrder.getCheckedRadioButtonId() == -1) {
                    Alerts.showToast(context, context.getString(R.string.choose_delivery_time), true);
                } else {
                    // The position is read at click time; a negative order index means the row
                    // carries no order, and the click is dropped.
                    int orderIndex = splitters.get(holder.getLayoutPosition()).getOrderIndex();

                    if (orderIndex < 0)
                        return;

                    final Order order = orders.get(orderIndex);
                    // Stamped before sending; the Action Time property later comes from
                    // getSecondsSincePlaced.
                    order.setPlacedTimeMillis(Utility.getCurrentTimeMillis());

                    // The checked id is looked up inside this row's view. Its visible label, not
                    // the rank, becomes the delivery_time parameter.
                    RadioButton selectedTime = holder.rowOrderBilling.findViewById(holder.deliveryTimesRadioButtonTodayOrder.getCheckedRadioButtonId());

                    final String text = (String) selectedTime.getText();

                    if (Utility.isNetworkAvailable(context)) {
                        // Creating orderActionApi here and giving order_id and delivery time to it

                        OrderActionApi orderActionApi = new OrderActionApi();
                        orderActionApi.addParam("order_id", order.getId());
                        orderActionApi.addParam("delivery_time", text);
                        orderActionApi.addParam("accept", String.valueOf(true));
                        orderActionApi.addParam("session_token", RestaurantAppUser.getInstance().getSessionToken());
                        orderActionApi.addParam("partner_name", order.getPartnerName());
                        orderActionApi.addParam("is_3pl", String.valueOf(order.isThreePl()));

                        // Shown before the request is sent; only the callbacks below dismiss it.
                        progressDialog.show();

                        // Try to send the request to the server
                        WebServiceHelper.sendRequest(orderActionApi, new WebServiceHelper.Callback<OrderActionApiResponse, DraveVanErrorResponse>() {
                            @Override
                            public void onSuccess(OrderActionApiResponse response) {
                                String message = response.getMessage();

                                HashMap<String, Object> properties = new HashMap<String, Object>();
                                properties.put("Delivery Time", text);
                                properties.put("Action Time", order.getSecondsSincePlaced());
                                properties.put("Order Amount", order.getCart().getAmount());
                                AnalyticsHelper.trackEventWithProperties("Order Accepted", properties);

                                // Only the button colour changes here; the row itself goes away
                                // through removeOrder.
                                holder.acceptButtonTodayOrder.setBackgroundColor(context.getResources().getColor(R.color.rest_mode_color));

                                Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();

                                // The New count drops only when the order was actually removed
                                // from this adapter.
                                if (removeOrder(order)) {
                                    TodaysOrdersFragment todaysOrdersFragment = TodaysOrdersFragment.getInstance();
                                    todaysOrdersFragment.decrementNewOrders();
                                }

                                // The bus event is queued on the main looper, so subscribers
                                // receive it on the UI thread after this callback has returned.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        BusProvider.getBus().post(new OrderAcceptedEvent(order, true));
                                    }
                                });

                                progressDialog.dismiss();
                            }

                            @Override
                            public void onError(DraveVanErrorResponse error) {
                                // On error the order stays in the list unchanged, and the server's
                                // response body is shown as the message.
                                progressDialog.dismiss();

                                // Show appropriate error message, to the user
                                Alerts.showToast(context, error.getResponseBody(), true);
                            }
                        });
                    } else {
                        // Without network no request is made and the progress dialog is never
                        // shown.
                        Alerts.showToast(context, context.getString(R.string.no_internet), true);
                    }

                }
            }
        });


        // Add click listener for the declined button
        holder.declineButtonTodayOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!Utility.isActionAllowed()) {
                    return;
                }
                if (Utility.isNetworkAvailable(context)) {
                    // The dialog opens only with network and at least one reason, because it lists
                    // declineReasons and indexes into that list.
                    if (declineReasons.size() > 0) {

                        // This listener uses getAdapterPosition, whereas the accept and check
                        // listeners use getLayoutPosition.
                        int orderIndex = splitters.get(holder.getAdapterPosition()).getOrderIndex();
                        Order order = orders.get(orderIndex);
                        // The dialog gets the holder, so it can change this row's views once the
                        // decline succeeds.
                        CustomDialog customDialog = new CustomDialog(NewOrdersAdapter.this, context, holder, order);
                        customDialog.show();

                    } else {
                        Alerts.showToast(context, context.getString(R.string.alert_message_no_decline_reasons), true);
                    }
                } else {
                    Alerts.showToast(context, context.getString(R.string.no_internet), true);
                }
            }
        });

        // Stores the chosen button id on the order as its rank, so bindDeliveryTimes can restore
        // it, and marks the accept button active.
        holder.deliveryTimesRadioButtonTodayOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId > -1) {
                    // Getting position from the layout
                    if (splitters.get(holder.getLayoutPosition()).getOrderIndex() == -1)
                        return;
                    Order order = orders.get(splitters.get(holder.getLayoutPosition()).getOrderIndex());
                    // The id is searched from the root view, not only within the group.
                    RadioButton checkedRadioButton = group.getRootView().findViewById(checkedId);
                    // Acts only if the button is found and is still checked when the event
                    // arrives.
                    if (checkedRadioButton != null && checkedRadioButton.isChecked()) {
                        order.setRank(checkedRadioButton.getId());
                        holder.acceptButtonTodayOrder.setActivated(true);
                    }
                }
            }
        });
    }

    /**
     * A dialog that lists decline reasons and submits the chosen one for a single order. The
     * answer finds the order again by its id, as the list can change while the request is out.
     */
    public static class CustomDialog extends Dialog implements android.view.View.OnClickListener {
        Context context;
        OrderBillViewHolder holder;

        protected ListView declineReasonsListView;
        protected TextView declineSubmitButton;


        private DeclineDialogAdapter declineAdapter;
        /**
         * Gives the dialog access to the adapter's reasons list, its progress dialog and its order
         * list.
         */
        final NewOrdersAdapter outerAdapter;
        /**
         * Captured at construction, so the request names the order the user tapped even if the
         * list shifts while the dialog is open.
         */
        private String orderId;
        private Order order;
        public CustomDialog(NewOrdersAdapter newOrdersAdapter,
                            Context context, OrderBillViewHolder h, Order order) {
            super(context);
            this.outerAdapter = newOrdersAdapter;
            this.context = context;
            this.holder = h;
            this.orderId = order.getId();
            this.order = order;

        }

        /**
         * The title feature has to be requested before setContentView, and the injection has to
         * follow setContentView, because it looks up the list and the button in the content just
         * set.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_declined_reasons);
            ButterKnife.inject(this);
            declineSubmitButton.setOnClickListener(this);
            // The list shows the adapter's shared reasons, and its selected position indexes that
            // same list on submit.
            declineAdapter = new DeclineDialogAdapter(outerAdapter.declineReasons);
            declineReasonsListView.setAdapter(declineAdapter);
        }

        @Override
        public void onClick(View v) {
            // Only the submit button sends a request; any other click just reaches dismiss below.
            switch (v.getId()) {
                case R.id.decline_submit_button:
                    if (Utility.isNetworkAvailable(context)) {
                        // Read before sending, so the request and the later analytics both use the
                        // same reason.
                        final int selectedIndex = declineAdapter.getSelectedPosition();
                        outerAdapter.progressDialog.show();
                        // Creating a order action call with required params
                        OrderActionApi orderActionApi = new OrderActionApi();
                        orderActionApi.addParam("order_id", orderId);
                        orderActionApi.addParam("decline_reason", outerAdapter.declineReasons.get(selectedIndex).getReason());
                        orderActionApi.addParam("accept", String.valueOf(false));
                        orderActionApi.addParam("session_token", RestaurantAppUser.getInstance().getSessionToken());
                        orderActionApi.addParam("partner_name", order.getPartnerName());
                        orderActionApi.addParam("is_3pl", String.valueOf(order.isThreePl()));

                        // Calling the WebHelper
                        WebServiceHelper.sendRequest(orderActionApi, new WebServiceHelper.Callback<OrderActionApiResponse, DraveVanErrorResponse>() {
                            @Override
                            public void onSuccess(OrderActionApiResponse response) {
                                String message = response.getMessage();

                                // The list can change while the request is in flight, so the
                                // declined order is looked up by its id; the progress dialog is
                                // dismissed either way.
                                int index = outerAdapter.indexOfOrder(CustomDialog.this.order);
                                // When the order is no longer in the list, none of the updates
                                // below run and only the progress dialog is dismissed.
                                if (index >= 0) {
                                    Order order = outerAdapter.orders.get(index);

                                    HashMap<String, Object> properties = new HashMap<String, Object>();
                                    properties.put("Decline Reason", outerAdapter.declineReasons.get(selectedIndex).getReason());
                                    properties.put("Action Time", order.getSecondsSincePlaced());
                                    properties.put("Order Amount", order.getCart().getAmount());
                                    AnalyticsHelper.trackEventWithProperties("Order Declined", properties);

                                    Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();

                                    // Marking the order POS_REJECTED makes the next bind draw it
                                    // as declined; the holder's buttons are also swapped right
                                    // away, before updateOrder is called.
                                    order.setOrderActivity(OrderActivity.POS_REJECTED.toString());
                                    holder.actionButtonsTodayOrder.setVisibility(View.GONE);
                                    holder.orderActivityTodayOrder.setVisibility(View.VISIBLE);
                                    outerAdapter.updateOrder(order);

                                    TodaysOrdersFragment todaysOrdersFragment = TodaysOrdersFragment.getInstance();
                                    // The new-order count drops whenever the order was found,
                                    // independent of what updateOrder does.
                                    todaysOrdersFragment.decrementNewOrders();

                                    // Posted directly on the callback's thread, whereas the accept
                                    // path posts through a main-looper handler.
                                    BusProvider.getBus().post(new OrderAcceptedEvent(order, false));
                                }

                                // Dismiss the progress dialog
                                outerAdapter.progressDialog.dismiss();

                            }

                            @Override
                            public void onError(DraveVanErrorResponse error) {

                                // Dismiss progressDialog
                                outerAdapter.progressDialog.dismiss();
                                // Show appropriate error message, to the user
                                Alerts.showToast(context, error.getResponseBody(), true);
                            }
                        });
                    } else {
                        Alerts.showToast(context, context.getString(R.string.no_internet), true);
                    }
                    break;
                default:
                    break;

            }
            // The dialog closes after every click, before any answer arrives; the callbacks still
            // reach the list through outerAdapter and holder.
            dismiss();
        }
    }
}
