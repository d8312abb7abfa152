/*
 * Shows the orders of one history day. onCreate reads the counts, day, month name and epoch string
 * from the arguments Bundle, which HistoryFragment.openOrderDetails fills. onCreateView binds the
 * views, sets the title and back icon, and builds the adapter with header data over an empty list.
 * Each onResume calls loadOrders, which sends start time and session token and hands the returned
 * orders to the adapter. The loader, list and error panel are toggled so that one shows at a time.
 */
package com.dravevan.prime.history;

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

import com.dravevan.prime.BaseFragment;
import com.dravevan.prime.R;
import com.dravevan.prime.apiclients.FetchHistoryOrdersApi;
import com.dravevan.prime.helpers.DraveVanErrorResponse;
import com.dravevan.prime.helpers.DraveVanLinearLayoutManager;
import com.dravevan.prime.helpers.Utility;
import com.dravevan.prime.history.adapters.HistoryOrdersAdapter;
import com.dravevan.prime.history.parser.HistoryOrdersResponse;
import com.dravevan.prime.models.RestaurantAppUser;
import com.dravevan.prime.order.Order;
import com.dravevan.prime.webservice.WebServiceHelper;
import com.dravevan.prime.widgets.CustomIconView;
import com.dravevan.prime.widgets.ErrorRelativeLayout;

import java.util.ArrayList;

public class HistoryOrdersFragment extends BaseFragment {

    /**
     * These counts and names are copied once from the arguments and used only for the title and
     * the adapter header.
     */
    private int totalCount;
    private int cancelledCount;
    private int deliveredCount;
    private String day;
    private String monthName;
    /**
     * Static, so all instances share it, and the latest onCreate call decides its value.
     */
    private static String startTime;

    private HistoryOrdersAdapter ordersAdapter;
    /**
     * Starts empty, so the adapter has a list to show before the first load finishes.
     */
    private ArrayList<Order> orders = new ArrayList<>();
    private DraveVanLinearLayoutManager layoutManager;

    protected RecyclerView mHistoryOrderListRecyclerView;
    protected LinearLayout mProgressLoaderLayout;
    protected ErrorRelativeLayout mErrorLayout;

    protected CustomIconView mActionViewMenu;
    TextView actionViewTitle;

    public HistoryOrdersFragment() {

    }

    /**
     * onCreate reads getArguments() with no null check, so create instances through this method.
     */
    public static HistoryOrdersFragment newInstance(Bundle bundle){
        HistoryOrdersFragment fragment = new HistoryOrdersFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These keys must match the ones HistoryFragment.openOrderDetails writes, since both read
        // the same string resources.
        String EPOCH_TIME_KEY = getString(R.string.epoch_time);
        String DELIVERED_COUNT_KEY = getString(R.string.delivered_count);
        String CANCELLED_COUNT_KEY = getString(R.string.cancelled_count);
        String DAY_KEY = getString(R.string.day);
        String MONTH_NAME_KEY = getString(R.string.month_name);
        String TOTAL_KEY = getString(R.string.total);

        // A missing int key yields 0 and a missing string key yields null, as Bundle does by
        // default.
        totalCount = getArguments().getInt(TOTAL_KEY);
        cancelledCount = getArguments().getInt(CANCELLED_COUNT_KEY);
        deliveredCount = getArguments().getInt(DELIVERED_COUNT_KEY);
        day = getArguments().getString(DAY_KEY);
        monthName = getArguments().getString(MONTH_NAME_KEY);
        // The epoch string is kept unchanged and later sent as start_time.
        startTime = getArguments().getString(EPOCH_TIME_KEY);
    }

    @Override
    public void onActivityCreated(Bundle outState) {
        super.onActivityCreated(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history_orders, container, false);
        ButterKnife.inject(this, rootView);

        // The title joins day and month with a space, e.g. "12" and "March" give "12 March".
        actionViewTitle.setText(day + " " + monthName);
        mActionViewMenu.setImageResource(R.drawable.ic_arrow_back);

        ordersAdapter = new HistoryOrdersAdapter(orders, getActivity());
        // The header counts are fixed here and do not change when the orders load.
        ordersAdapter.setHeaderData(monthName, day, totalCount, deliveredCount, cancelledCount);

        setupRecycler();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Orders are reloaded on every resume, not only the first time.
        loadOrders();
    }

    private void setupRecycler(){
        layoutManager = new DraveVanLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mHistoryOrderListRecyclerView.setLayoutManager(layoutManager);
        mHistoryOrderListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mHistoryOrderListRecyclerView.setAdapter(ordersAdapter);
    }

    private void loadOrders(){
        // When offline, no request is made and the error panel shows NO_INTERNET.
        if(Utility.isNetworkAvailable(getActivity())) {

            showLoader();

            FetchHistoryOrdersApi api = new FetchHistoryOrdersApi();
            api.addParam("start_time", startTime);
            api.addParam("session_token", RestaurantAppUser.getInstance().getSessionToken());

            WebServiceHelper.sendRequest(api, new WebServiceHelper.Callback<HistoryOrdersResponse, DraveVanErrorResponse>() {

                @Override
                public void onSuccess(HistoryOrdersResponse response) {
                    hideLoader();
                    showOrders(response.getOrders());
                }

                @Override
                public void onError(DraveVanErrorResponse response) {
                    // hideLoader shows the list, then showError hides it again, so the error panel
                    // ends up visible.
                    hideLoader();
                    showError(response.getErrorType());
                }
            });

        }
        else{
            showError(ErrorRelativeLayout.ErrorType.NO_INTERNET);
        }
    }

    private void showLoader(){
        try {
            ViewGroup.LayoutParams params = mProgressLoaderLayout.getLayoutParams();
            // The loader is sized to the full screen height before it is shown.
            params.height = Utility.getScreenHeight(getActivity());
            mProgressLoaderLayout.setLayoutParams(params);
            mHistoryOrderListRecyclerView.setVisibility(View.GONE);
            mProgressLoaderLayout.setVisibility(View.VISIBLE);
            mErrorLayout.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showError(ErrorRelativeLayout.ErrorType errorType){
        mHistoryOrderListRecyclerView.setVisibility(View.GONE);
        mProgressLoaderLayout.setVisibility(View.GONE);
        mErrorLayout.setError(errorType);
        mErrorLayout.setVisibility(View.VISIBLE);
    }

    final void hideLoader(){
        try {
            mProgressLoaderLayout.setVisibility(View.GONE);
            mHistoryOrderListRecyclerView.setVisibility(View.VISIBLE);
            mErrorLayout.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showOrders(ArrayList<Order> orders){
        // Replaces the field and gives the adapter the same list; notifyDataSetChanged then
        // redraws every row.
        this.orders = orders;

        ordersAdapter.setOrders(orders);
        ordersAdapter.notifyDataSetChanged();
    }

    public void goBack() {
        // Delegates to the activity's back handling rather than popping this fragment directly.
        activity.onBackPressed();
    }

    public void restartHistoryOrderLoader() {
        loadOrders();
    }
}
