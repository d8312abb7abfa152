package com.dravevan.prime.today.neworders;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.dravevan.prime.BaseFragment;
import com.dravevan.prime.R;
import com.dravevan.prime.analytics.AnalyticsHelper;
import com.dravevan.prime.apiclients.FetchLiveOrderApi;
import com.dravevan.prime.apiclients.FetchOrdersApi;
import com.dravevan.prime.bus.BusProvider;
import com.dravevan.prime.bus.event.NotificationConfirmEvent;
import com.dravevan.prime.bus.event.OrderAcceptedEvent;
import com.dravevan.prime.bus.event.OrderAddedEvent;
import com.dravevan.prime.bus.event.OrderChangedEvent;
import com.dravevan.prime.bus.event.OrderRemovedEvent;
import com.dravevan.prime.bus.event.OrderShiftedEvent;
import com.dravevan.prime.firebase.datatype.OrderData;
import com.dravevan.prime.helpers.Alerts;
import com.dravevan.prime.helpers.OrderLinearLayoutManager;
import com.dravevan.prime.helpers.DraveVanErrorResponse;
import com.dravevan.prime.helpers.Utility;
import com.dravevan.prime.models.RestaurantAppUser;
import com.dravevan.prime.order.Order;
import com.dravevan.prime.order.enums.OrderActivity;
import com.dravevan.prime.order.enums.OrderStatus;
import com.dravevan.prime.today.TabsInterface;
import com.dravevan.prime.today.TodaysOrdersFragment;
import com.dravevan.prime.today.adapter.NewOrdersAdapter;
import com.dravevan.prime.today.neworders.parser.FetchLiveOrderApiResponse;
import com.dravevan.prime.today.neworders.parser.FetchNewOrderApiResponse;
import com.dravevan.prime.webservice.WebServiceHelper;
import com.dravevan.prime.widgets.ErrorRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists today's new orders. The list is fetched once when the fragment is set up, then kept
 * current by order events from the bus.
 */
public class NewOrdersFragment extends BaseFragment implements TabsInterface {

    protected LinearLayout progressLoaderLayout;
    protected ErrorRelativeLayout errorLayout;
    protected RecyclerView recyclerView;
    protected LinearLayout noNewOrdersLayout;
    protected TextView noOrdersTextView;
    /**
     * Static, so it is shared by every instance and survives view recreation. Its size is the
     * count shown in the snackbar and also shifts the hide threshold in the scroll listener.
     */
    public static ArrayList<String> pendingOrderIds = new ArrayList<>();
    int firstCompletelyVisiblePosition, lastVisiblePosition, firstVisiblePosition, lastCompletelyVisiblePosition;
    OrderLinearLayoutManager layoutManager;
    NewOrdersAdapter adapter;
    Snackbar snackbar;
    /**
     * fetchLiveOrder reads this list by an adapter index, so it must stay in the same order as the
     * adapter's orders.
     */
    ArrayList<Order> orders = new ArrayList<>();

    public NewOrdersFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_new_orders_list, container, false);

        // inject views
        ButterKnife.inject(this, rootView);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // register event bus
        registerBus(this);
    }

    /**
     * The adapter must exist before setupRecyclerView attaches it and before the fetch callback
     * calls adapter.setOrders.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // prepare list view adapter
        adapter = new NewOrdersAdapter(getOrders(), getActivity());

        // setup recycler view
        setupRecyclerView();

        // fetch orders from server
        fetchNewOrders();
    }

    /**
     * snackbar stays null until the first new-order notice is built. It sits on the activity's
     * content view, so it is dismissed here together with the list it points into.
     */
    @Override
    public void onDestroyView() {
        if (snackbar != null) {
            snackbar.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * method is used to setup recycler view properties
     */
    private void setupRecyclerView() {

        layoutManager = new OrderLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * method is used to hit an API to fetch new orders
     * from the server
     */
    private void fetchNewOrders() {

        // check for internet connection
        if (Utility.isNetworkAvailable(getActivity())) {
            // show progress loader layout
            showProgress();

            // prepare an api object
            FetchOrdersApi fetchOrdersApi = new FetchOrdersApi();
            // The same filter tag is what fetchLiveOrder compares against to choose its "add new
            // order" branch.
            fetchOrdersApi.addParam("type", getString(R.string.pengind_orders_filter_tag));
            fetchOrdersApi.addParam("session_token", RestaurantAppUser.getInstance().getSessionToken());
            // send api request
            WebServiceHelper.sendRequest(fetchOrdersApi, new WebServiceHelper.Callback<FetchNewOrderApiResponse, DraveVanErrorResponse>() {
                @Override
                public void onSuccess(FetchNewOrderApiResponse response) {
                    // hide progress loader
                    hideProgress();

                    // hideProgress runs before this guard and swallows its own exceptions.
                    if (isAdded()) {
                        // The count is set even when the list is empty, so a zero count reaches
                        // TodaysOrdersFragment too.
                        TodaysOrdersFragment.getInstance().setNewOrdersCount(response.getCount());
                        // Both a null list and an empty list end in the no-orders view.
                        if (response.getOrders() != null && response.getOrders().size() > 0) {
                            // set orders
                            setOrders(response.getOrders());
                            // set order in the adapter
                            adapter.setOrders(response.getOrders());
                            HashMap<String, Object> properties = new HashMap<>();
                            // The count is sent as text, for example "3" for three orders.
                            properties.put("Count", String.valueOf(getOrders().size()));
                            AnalyticsHelper.trackEventWithProperties("New Orders Loaded", properties);
                            // show orders
                            showOrders();
                        } else {
                            // no new orders to show: orders listed before are gone too
                            setOrders(new ArrayList<Order>());
                            adapter.setOrders(getOrders());
                            showNoOrders();
                        }
                    }
                }

                @Override
                public void onError(DraveVanErrorResponse data) {
                    // hide progress layout
                    hideProgress();

                    // show error
                    showError(data.getErrorType());
                }
            });
        } else {
            // Without a network the request is never sent and the progress layout is never shown.
            showError(ErrorRelativeLayout.ErrorType.NO_INTERNET);
        }
    }

    /**
     * method is responsible for showing a list of orders
     * inside this fragment
     */
    void showOrders() {

        noNewOrdersLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        adapter.notifyDataSetChanged();
        scrollToPosition(adapter.findPriorityIndex());
        // setOnScrollListener holds a single listener, so each showOrders call replaces the
        // previous one.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                firstCompletelyVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastCompletelyVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();

                // Condition checks the scrolling of the recycler view,
                // if the last item is visible then we will hide the snackbar.
                try {

                    // No splitter at that position means there is nothing to compare. Any
                    // NullPointerException in these lookups is only logged.
                    if (adapter.getSplitters().get(lastCompletelyVisiblePosition) != null) {

                        Order top = orders.get(adapter.getSplitters().get(lastCompletelyVisiblePosition).getOrderIndex());

                        // A larger pending count lowers the threshold. Example:
                        // lastCompletelyVisible 7, lastVisible 9, 2 pending gives 8 >= 7, so the
                        // snackbar goes.
                        if ((lastCompletelyVisiblePosition + 1) >= (lastVisiblePosition - pendingOrderIds.size())) {
                            if (snackbar != null)
                                snackbar.dismiss();

                            if (pendingOrderIds.contains(top.getId())) {
                                // ArrayList.remove(Object) drops only the first matching id, and
                                // the same id can be queued twice.
                                pendingOrderIds.remove(top.getId());
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    @Override
    public void onTabShown() {
    }

    @Override
    public void onTabHidden() {
        // The snackbar does not carry across tabs, but pendingOrderIds keeps its ids.
        if (snackbar != null) snackbar.dismiss();
    }


    /**
     * On Order Added event.
     */
    @Subscribe
    public void onOrderAdded(OrderAddedEvent event) {
        // This is an exact class match, so a subclass of TodaysOrdersFragment does not count as
        // visible.
        if (!isTodaysOrdersVisible()) return;

        final OrderData orderData = event.getOrderData();

        // Offline, the order is not fetched now, and nothing here retries it later.
        if (Utility.isNetworkAvailable(getActivity())) {
            // Track fetch order start
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("Timestamp", Utility.getCurrentTimestamp());
            properties.put("Order Id", orderData.getOrderId());
            AnalyticsHelper.trackEventWithProperties("Fetch Order", properties);
            // fetch live order
            fetchLiveOrder(orderData, getString(R.string.pengind_orders_filter_tag), orderData.getDetails().isNotifyOnReject());
        } else {

            Alerts.showToast(getActivity(), getString(R.string.no_internet_connection), true);
        }

    }

    /**
     * on Order Changed event.
     */
    @Subscribe
    public void onOrderChanged(OrderChangedEvent event) {
        if (!isTodaysOrdersVisible()) return;

        final OrderData orderData = event.getOrderData();
        // Changes to orders this list does not hold are ignored.
        if (containsOrder(orderData.getOrderId())) {
            if (Utility.isNetworkAvailable(getActivity())) {
                fetchLiveOrder(orderData, getString(R.string.android_live_app_filter_tag), orderData.getDetails().isNotifyOnReject());
            } else {
                Alerts.showToast(getActivity(), getString(R.string.no_internet_connection), true);
            }
        }
    }

    @Subscribe
    public void onOrderRemoved(final OrderRemovedEvent event) {
        if (!isTodaysOrdersVisible()) return;

        OrderData orderData = event.getOrderData();

        // adapter is null until the setup in onActivityCreated has run.
        if (containsOrder(orderData.getOrderId()) && adapter != null) {
            adapter.removeOrderById(orderData.getOrderId());
            TodaysOrdersFragment.getInstance().decrementNewOrders();
        }

        // This runs even when the removed order was not listed here.
        if (adapter != null && adapter.isEmpty()) {
            showNoOrders();
        }
    }

    @Subscribe
    public void onOrderAccepted(OrderAcceptedEvent event) {
        // Unlike the add, change and remove handlers, this is not gated on visibility, so pending
        // ids clear from any tab.
        if (pendingOrderIds.contains(event.getOrderId())) {
            pendingOrderIds.remove(event.getOrderId());
        }

        if (adapter != null && adapter.isEmpty()) {
            showNoOrders();
        }
    }

    @Subscribe
    public void onOrderShifted(OrderShiftedEvent event) {
        if (pendingOrderIds.contains(event.getOrderId())) {
            pendingOrderIds.remove(event.getOrderId());
        }
    }

    /**
     * method is used to scroll to the newly added / changed
     * order in the recycler view list
     *
     * @param order
     */
    private void scrollToOrder(Order order) {

        int scrollPosition = adapter.findOrderStartIndex(order);

        layoutManager.scrollToPositionWithOffset(scrollPosition, 16);

        // The order is in view now, so its id is no longer pending; other notices stay.
        pendingOrderIds.remove(order.getId());
    }

    private void scrollToPosition(int position) {
        layoutManager.scrollToPositionWithOffset(position, 16);
    }

    private boolean containsOrder(String orderId) {
        // Returns false before the adapter exists.
        return adapter != null && adapter.containsOrder(orderId);
    }


    /**
     * This method fetches the live order details from the server.
     */
    public void fetchLiveOrder(OrderData orderData, final String type, final boolean notifyOnReject) {

        // type selects the branch: the pending tag adds the order, the live tag updates one
        // already listed. Both failure paths post NotificationConfirmEvent(orderData, false).
        final String orderId = orderData.getOrderId();

        // prepare an api object
        FetchLiveOrderApi fetchLiveOrderApi = new FetchLiveOrderApi();
        fetchLiveOrderApi.addParam("order_id", orderId);
        fetchLiveOrderApi.addParam("session_token", RestaurantAppUser.getInstance().getSessionToken());
        fetchLiveOrderApi.addParam("type", type);
        // send api request
        WebServiceHelper.sendRequest(fetchLiveOrderApi, new WebServiceHelper.Callback<FetchLiveOrderApiResponse, DraveVanErrorResponse>() {
            @Override
            public void onSuccess(FetchLiveOrderApiResponse fetchLiveOrderApiResponse) {

                if (isAdded()) {
                    Order order = fetchLiveOrderApiResponse.getOrder();
                    if (order != null) {
                        // Order has been fetched from the server

                        if (type.equals(getString(R.string.pengind_orders_filter_tag))) {
                            HashMap<String, Object> properties = new HashMap<>();
                            properties.put("Order Id", order.getId());
                            properties.put("Timestamp", Utility.getCurrentTimestamp());
                            // track fetch order response
                            AnalyticsHelper.trackEventWithProperties("Fetch Order Response", properties);
                            // This shows the list first so that an empty-state screen gives way to
                            // the incoming order.
                            if (adapter == null || adapter.isEmpty()) {
                                // hide the "no orders available" due to the new order
                                showOrders();
                            }

                            // A repeat notification for a listed id adds nothing and does not bump
                            // the count.
                            if (!adapter.containsOrder(order.getId())) {
                                // add order to the adapter
                                adapter.addOrder(order);

                                if (orders.size() != 1) {
                                    // notify only when other orders are already listed
                                    pendingOrderIds.add(order.getId());
                                    showNewOrdersSnackbar(order);
                                }

                                // The count goes up for every new order, including the first one,
                                // which gets no snackbar.
                                TodaysOrdersFragment.getInstance().incrementNewOrders();
                            }
                        } else if (type.equals(getString(R.string.android_live_app_filter_tag))
                                && adapter != null && adapter.containsOrder(order.getId())) {

                            // order as currently held in the list
                            Order dataInAdapter = orders.get(adapter.indexOfOrder(order));
                            // dataInAdapter is the copy held before updateOrder below, so these
                            // checks compare the old activity with the fetched status.
                            if (dataInAdapter.getOrderActivity()
                                    .equalsIgnoreCase(OrderActivity.POS_REJECTED.toString()) && notifyOnReject) {

                                // previously POS rejected order: notify again
                                TodaysOrdersFragment.getInstance().incrementNewOrders();
                                // Nothing checks whether this id is already pending, so it can be
                                // counted twice.
                                pendingOrderIds.add(order.getId());
                                showNewOrdersSnackbar(order);

                            } else if ((order.getOrderStatus().equalsIgnoreCase(OrderStatus.CONFIRMED.toString())
                                    || order.getOrderStatus().equalsIgnoreCase(OrderStatus.PLACED.toString()))) {

                                // Confirmed or placed orders leave this list. This fragment also
                                // receives the shifted event, and its handler drops the id from
                                // pendingOrderIds.
                                adapter.removeOrder(order);
                                // notify that the order has shifted
                                BusProvider.getBus().post(new OrderShiftedEvent(order.getId()));

                                // The New count is not lowered when the held order was
                                // POS-rejected: its decline already lowered it.
                                if (!dataInAdapter.getOrderActivity()
                                        .equalsIgnoreCase(OrderActivity.POS_REJECTED.toString()))
                                    TodaysOrdersFragment.getInstance().decrementNewOrders();

                            } else if (dataInAdapter.getOrderActivity()
                                    .equalsIgnoreCase(OrderActivity.POS_ADDED.toString()) && order.getOrderActivity()
                                    .equalsIgnoreCase(OrderActivity.POS_REJECTED.toString())) {
                                TodaysOrdersFragment.getInstance().decrementNewOrders();
                            }

                            // update the order values in the adapter
                            adapter.updateOrder(order);
                            // This runs after every live-branch outcome, including removal. It
                            // also drops the id the POS-rejected branch just counted.
                            scrollToOrder(order);

                        }

                        // show the default UI if no orders remain
                        if (adapter != null && adapter.isEmpty()) {
                            showNoOrders();
                        }
                    } else {
                        // No Orders fetched

                        // reset the notification confirmation
                        BusProvider.getBus().post(new NotificationConfirmEvent(orderData, false));
                        Alerts.showToast(getActivity(), getString(R.string.no_orders_found_from_notifications), true);
                    }
                }
            }

            @Override
            public void onError(DraveVanErrorResponse errorResponse) {
                // reset the notification confirmation
                BusProvider.getBus().post(new NotificationConfirmEvent(orderData, false));
                // The reset event above is posted whether or not this guard passes. Only the toast
                // and the error layout depend on it.
                if (isAdded()) {
                    Alerts.showToast(getActivity(), errorResponse.getErrorMessage(), true);
                    showError(errorResponse.getErrorType());
                }
            }
        });
    }

    private void showNewOrdersSnackbar(final Order order) {
        // Example: 3 pending gives "3 " + new_orders + and_more. A single pending order gets no
        // suffix.
        String message = String.valueOf(pendingOrderIds.size()) + " " + getString(R.string.new_orders);
        if (pendingOrderIds.size() > 1) {
            message += getString(R.string.and_more);
        }

        // LENGTH_INDEFINITE has no timeout. Each call replaces the field, and the View action
        // scrolls only to the order it was built for.
        snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE)
                .setAction("View",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                scrollToOrder(order);
                                if (pendingOrderIds.contains(order.getId())) {
                                    pendingOrderIds.remove(order.getId());
                                }
                                snackbar.dismiss();
                            }
                        })
                .setActionTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.Black11));

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(getActivity().getApplicationContext().getResources().getColor(R.color.Grey2));
        // snackbar_text is the text view inside the design library's Snackbar layout.
        TextView text = snackbarView.findViewById(R.id.snackbar_text);
        text.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.Black11));
        snackbar.show();
    }

    /**
     * method is used to show progress layout
     */
    private void showProgress() {

        // The views are null after the injector's reset. The exception is logged and the layout is
        // left as it was.
        try {
            // set layout height
            ViewGroup.LayoutParams params = progressLoaderLayout.getLayoutParams();
            params.height = Utility.getScreenHeight(getActivity());
            progressLoaderLayout.setLayoutParams(params);

            // update progress layout visibility
            progressLoaderLayout.setVisibility(View.VISIBLE);

            recyclerView.setVisibility(View.GONE);
            noNewOrdersLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * method is used to hide progress layout
     */
    void hideProgress() {

        // noNewOrdersLayout is left alone here. Callers then pick showOrders or showNoOrders.
        try {
            progressLoaderLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * method is responsible for showing error
     * inside the fragment
     */
    private void showError(ErrorRelativeLayout.ErrorType error) {
        try {
            // set error details
            errorLayout.setError(error);
            // show error layout and hide other views
            errorLayout.setVisibility(View.VISIBLE);
            progressLoaderLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noNewOrdersLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * method is responsible to show a default UI
     * due to the non-availability of orders to show
     */
    void showNoOrders() {

        try {
            // update UI
            noNewOrdersLayout.setVisibility(View.VISIBLE);

            // update text
            String msg = "No New Orders";

            noOrdersTextView.setText(msg);

            progressLoaderLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public ArrayList<Order> getOrders() {
        return orders;
    }

    /**
     * This replaces the reference only. The adapter built in onActivityCreated was given the
     * earlier list, while the scroll listener and fetchLiveOrder read this one.
     */
    public void setOrders(ArrayList<Order> orders) {
        this.orders = orders;
    }

    /**
     * Also called from the retry view's click listener.
     */
    public void refreshOrders() {
        // re-fetch new orders from the server
        fetchNewOrders();
    }

    private boolean isTodaysOrdersVisible() {
        // Throws if the activity has no current fragment.
        return activity.getCurrentFragment().getClass() == TodaysOrdersFragment.class;
    }
}
