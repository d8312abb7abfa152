/*
 * Shows the orders the restaurant is preparing, switching the screen between a loader, the list,
 * an empty message and an error view. A full load sends a fetch request with the preparing order
 * type and the session token, replaces the list with the response and sets the preparing count on
 * the today screen; Otto bus events then patch the list: accepted orders are added, changed ones
 * refetched singly and scrolled to, removed ones dropped, and a shift reloads everything. onCreate
 * registers on the bus, onCreateView binds views and builds the adapter, and onActivityCreated
 * attaches it and starts the first load.
 */
package com.dravevan.prime.today.preparingorders;

import android.os.Bundle;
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
import com.dravevan.prime.bus.event.OrderAcceptedEvent;
import com.dravevan.prime.bus.event.OrderChangedEvent;
import com.dravevan.prime.bus.event.OrderRemovedEvent;
import com.dravevan.prime.bus.event.OrderShiftedEvent;
import com.dravevan.prime.firebase.datatype.OrderData;
import com.dravevan.prime.helpers.Alerts;
import com.dravevan.prime.helpers.DraveVanErrorResponse;
import com.dravevan.prime.helpers.DraveVanLinearLayoutManager;
import com.dravevan.prime.helpers.Utility;
import com.dravevan.prime.models.RestaurantAppUser;
import com.dravevan.prime.order.Order;
import com.dravevan.prime.today.TabsInterface;
import com.dravevan.prime.today.TodaysOrdersFragment;
import com.dravevan.prime.today.adapter.PreparingOrdersAdapter;
import com.dravevan.prime.today.neworders.parser.FetchLiveOrderApiResponse;
import com.dravevan.prime.today.preparingorders.parser.FetchOrderApiResponse;
import com.dravevan.prime.webservice.WebServiceHelper;
import com.dravevan.prime.widgets.ErrorRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * PreparingOrdersFragment displays the orders currently being prepared by the restaurant
 */
public class PreparingOrdersFragment extends BaseFragment implements TabsInterface {

    protected RecyclerView recyclerView;
    protected LinearLayout progressLoaderLayout;
    protected LinearLayout noOrdersLayout;
    protected ErrorRelativeLayout errorLayout;
    TextView noOrdersText;

    PreparingOrdersAdapter adapter;
    private DraveVanLinearLayoutManager layoutManager;
    /**
     * Starts as an empty list rather than null, so the adapter built in onCreateView and the size
     * check in onOrderAccepted have a list before the first load; showOrders replaces it with each
     * response's list.
     */
    private ArrayList<Order> orders = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.preparing_orders, container, false);

        ButterKnife.inject(this, view);

        // Built after injection and handed the current list; initRecyclerView attaches it later in
        // onActivityCreated.
        adapter = new PreparingOrdersAdapter(getOrders(), getActivity());
        return view;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is what lets the @Subscribe methods below receive order events.
        registerBus(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list must be set up before loadOrders, whose callback pushes data into the adapter.
        initRecyclerView();
        loadOrders();
    }

    private void initRecyclerView() {
        layoutManager = new DraveVanLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

    }

    /**
     * Entry point for the error view's retry button.
     */
    public void refreshOrders() {
        loadOrders();
    }

    //Load the preparing orders
    private void loadOrders() {
        // Offline, no request is sent and the error view shows the no-internet state instead.
        if (Utility.isNetworkAvailable(getActivity())) {

            showProgressLoader();

            FetchOrdersApi request = new FetchOrdersApi();
            request.addParam("type", getString(R.string.orderTypePreparing));
            request.addParam("session_token", RestaurantAppUser.getInstance().getSessionToken());

            WebServiceHelper.sendRequest(request, new WebServiceHelper.Callback<FetchOrderApiResponse, DraveVanErrorResponse>() {
                @Override
                public void onSuccess(FetchOrderApiResponse response) {
                    showRecyclerView();
                    HashMap<String, Object> params = new HashMap<>();
                    // The tab count comes from the response's count field and is set even when the
                    // fragment is no longer added.
                    TodaysOrdersFragment.getInstance().setPreparingOrdersCount(response.getCount());
                    // Guards the list update so a reply arriving after the fragment is detached
                    // does not touch the adapter or views.
                    if (isAdded()) {
                        if (response.getOrders() != null && response.getOrders().size() > 0) {
                            showOrders(response.getOrders());
                            showRecyclerView();
                        } else {
                            // Orders shown before are gone: the list empties with the screen.
                            showOrders(new ArrayList<Order>());
                            showNoOrders();
                        }
                    }
                    // Counted from this fragment's list, which an empty response empties.
                    params.put("Count", String.valueOf(getOrders() != null ? getOrders().size() : 0));

                    AnalyticsHelper.trackEventWithProperties("New Orders Loaded", params);
                }

                @Override
                public void onError(DraveVanErrorResponse errorResponse) {
                    // Hides the loader before the error view takes over; the error type picks what
                    // that view shows.
                    showRecyclerView();
                    showError(errorResponse.getErrorType());
                }
            });

        } else {
            showError(ErrorRelativeLayout.ErrorType.NO_INTERNET);
        }
    }

    /**
     * The fragment's list and the adapter both point at the new list before the adapter redraws,
     * keeping them in step.
     */
    private void showOrders(ArrayList<Order> orders) {
        setOrders(orders);
        adapter.setOrders(orders);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTabShown() {

    }

    @Override
    public void onTabHidden() {

    }

    /**
     * Returns false while the adapter is not yet built, so events arriving before onCreateView are
     * ignored.
     */
    private boolean containsOrder(String orderId) {
        boolean ret = false;
        if (adapter != null) {
            ret = adapter.containsOrder(orderId);
        }
        return ret;
    }

    @Subscribe
    public void onOrderAccepted(OrderAcceptedEvent event) {
        // Only accepted orders are added; for the first one the empty or error view is swapped for
        // the list before inserting.
        if (event.getAccepted()) {
            if (orders.size() == 0) {
                showOrdersList();
            }
            adapter.addOrder(event.getOrder());
            TodaysOrdersFragment.getInstance().incrementPreparingOrders();
        }
    }

    @Subscribe
    public void onOrderChanged(OrderChangedEvent event) {
        OrderData orderData = event.getOrderData();

        // Orders not on this list are ignored; listed ones are refetched whole rather than patched
        // from the event data.
        if (containsOrder(orderData.getOrderId())) {
            refreshOrder(orderData);
        }
    }

    @Subscribe
    public void onOrderRemoved(OrderRemovedEvent event) {
        OrderData orderData = event.getOrderData();
        // The count is decremented only when the order was on this list, while the empty check
        // below runs for every removal.
        if (containsOrder(orderData.getOrderId())) {
            adapter.removeOrderById(orderData.getOrderId());
            TodaysOrdersFragment.getInstance().decrementPreparingOrders();
        }
        if (adapter != null && adapter.isEmpty()) {
            showNoOrders();
        }
    }

    @Subscribe
    public void onOrderShifted(OrderShiftedEvent event) {
        // A shift is handled by a full reload rather than an in-place edit; offline, loadOrders
        // replaces this loader with the error view.
        showProgressLoader();
        loadOrders();
    }

    private void refreshOrder(OrderData orderData) {
        // Offline, only a toast is shown, so the row keeps its old data until a later reload.
        if (Utility.isNetworkAvailable(getActivity())) {
            loadLiveOrder(orderData.getOrderId());
        } else {
            Alerts.showToast(getActivity(), getString(R.string.msg_no_network), true);
        }
    }

    private void scrollToOrder(Order orderObject) {

        // The 16 is a pixel offset from the list's top edge, so the updated row lands just below
        // it.
        int index = adapter.findOrderStartIndex(orderObject);
        layoutManager.scrollToPositionWithOffset(index, 16);
    }

    private void showProgressLoader() {
        // Each show method catches exceptions, so a call while the bound views are null prints a
        // stack trace instead of crashing.
        try {
            ViewGroup.LayoutParams params = progressLoaderLayout.getLayoutParams();
            // Stretches the loader to the screen's height in pixels.
            params.height = Utility.getScreenHeight(getActivity());
            progressLoaderLayout.setLayoutParams(params);

            progressLoaderLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            noOrdersLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void showRecyclerView() {
        try {
            progressLoaderLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showError(ErrorRelativeLayout.ErrorType errorType) {
        try {
            errorLayout.setError(errorType);
            errorLayout.setVisibility(View.VISIBLE);
            progressLoaderLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noOrdersLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void showNoOrders() {
        try {
            noOrdersLayout.setVisibility(View.VISIBLE);
            // Fixed text rather than a string resource; showOrdersList clears it again.
            noOrdersText.setText("No Preparing Orders");
            progressLoaderLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other show methods it has no try block, so it relies on the views being bound
     * when an accepted order arrives.
     */
    private void showOrdersList() {
        noOrdersLayout.setVisibility(View.GONE);
        noOrdersText.setText("");
        progressLoaderLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    public ArrayList<Order> getOrders() {
        return orders;
    }

    public void setOrders(ArrayList<Order> orders) {
        this.orders = orders;
    }


    /**
     * Fetches one order by id as a query parameter and, when the response holds it, swaps it into
     * the adapter and scrolls to it; an empty payload leaves the list untouched.
     */
    public void loadLiveOrder(String orderId){
        FetchLiveOrderApi request = new FetchLiveOrderApi();
        request.addQueryParam("order_id", orderId);


        WebServiceHelper.sendRequest(request, new WebServiceHelper.Callback<FetchLiveOrderApiResponse, DraveVanErrorResponse>() {
            @Override
            public void onSuccess(FetchLiveOrderApiResponse fetchLiveOrderApiResponse) {
                Order order = fetchLiveOrderApiResponse.getOrder();
                if (order != null) {
                    adapter.updateOrder(order);
                    scrollToOrder(order);
                }
            }

            @Override
            public void onError(DraveVanErrorResponse errorResponse) {
                // The toast shows the raw response body as its message.
                Alerts.showToast(getActivity(), errorResponse.getResponseBody(), true);
            }
        });
    }
}
