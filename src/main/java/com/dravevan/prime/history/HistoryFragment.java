/*
 * Shows a list of history days fetched from a web service, with a loader, a list and an error
 * panel, of which only one is visible at a time. onCreate stores the duration and the next-day
 * start into static fields. onCreateView binds the views, and each onResume calls fetchHistory,
 * which sends duration, start time in seconds and session token. A successful reply stores the
 * History and rebuilds the adapter. Tapping a day that has orders packs its fields into a Bundle
 * and opens HistoryOrdersFragment.
 */
package com.dravevan.prime.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravevan.prime.BaseActivity;
import com.dravevan.prime.BaseFragment;
import com.dravevan.prime.MainActivity;
import com.dravevan.prime.R;
import com.dravevan.prime.apiclients.FetchHistoryApi;
import com.dravevan.prime.helpers.Alerts;
import com.dravevan.prime.helpers.DraveVanErrorResponse;
import com.dravevan.prime.helpers.Utility;
import com.dravevan.prime.history.adapters.HistoryItemsAdapter;
import com.dravevan.prime.history.models.History;
import com.dravevan.prime.history.models.HistoryItem;
import com.dravevan.prime.history.parser.HistoryOrderListResponse;
import com.dravevan.prime.models.RestaurantAppUser;
import com.dravevan.prime.webservice.WebServiceHelper;
import com.dravevan.prime.widgets.ErrorRelativeLayout;

import java.sql.Timestamp;

public class HistoryFragment extends BaseFragment {

    /**
     * Static, so all instances share it; the default of 7 is replaced by loadDuration in every
     * onCreate.
     */
    static int duration = 7;
    /**
     * Static, and set in onCreate. fetchHistory needs it set, or startTime.getTime() throws
     * NullPointerException.
     */
    static Timestamp startTime;

    protected ListView mHistoryCalendarListView;
    protected LinearLayout mProgressLoaderLayout;
    protected ErrorRelativeLayout mErrorLayout;
    protected TextView mActionViewTitle;

    /**
     * Set only by a successful fetch. setupAdapter attaches the item click listener, and the
     * listener reads this field.
     */
    History history;
    private HistoryItemsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history, container, false);
        // Binding must come first, because mActionViewTitle and the other view fields are null
        // until inject runs.
        ButterKnife.inject(this, rootView);

        mActionViewTitle.setText(R.string.title_history);
        // Child mode here. handleBackPress switches to top-level mode when there is nothing to go back to.
        activity.navigator.setToolbarMode(MainActivity.TOOLBAR_MODE_CHILD);

        super.onCreateView(inflater, (ViewGroup) rootView, null);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadDuration();
        startTime = Utility.getNextDayStart(getActivity().getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();

        activity.onFragmentResume();

        // Fetches again on every call, so the list is refreshed each time onResume() runs.
        fetchHistory();
    }

    @Override
    public void onPause() {
        super.onPause();

        activity.onFragmentPause();
    }

    private void loadDuration(){
        // Takes the value from the user singleton, so a changed setting shows up on the next
        // onCreate.
        duration = RestaurantAppUser.getInstance().getHistoryDuration();
    }

    private void fetchHistory(){

        // When offline, no request is sent and the error panel shows NO_INTERNET instead.
        if(Utility.isNetworkAvailable(getActivity())){

            showLoader();

            FetchHistoryApi historyApi = new FetchHistoryApi();
            historyApi.addParam("duration", String.valueOf(duration));
            // Converts milliseconds to whole seconds by integer division, e.g. 1700000000999 ms
            // becomes "1700000000".
            historyApi.addParam("start_time", String.valueOf(startTime.getTime() / 1000));
            historyApi.addParam("session_token", RestaurantAppUser.getInstance().getSessionToken());

            WebServiceHelper.sendRequest(historyApi, new WebServiceHelper.Callback<HistoryOrderListResponse, DraveVanErrorResponse>() {
                @Override
                public void onSuccess(HistoryOrderListResponse response) {
                    showList();

                    setHistory(response.getHistory());
                    // Stamps the returned History with the same duration and start time that were
                    // sent in the request.
                    getHistory().setCount(duration);
                    getHistory().setTimestamp(startTime);
                    // The adapter is rebuilt on every successful fetch, so each resume replaces
                    // the list contents.
                    setupAdapter();
                }

                @Override
                public void onError(DraveVanErrorResponse response) {
                    // showList runs first, but showError then hides the list, so the error panel
                    // is what stays visible.
                    showList();
                    showError(response.getErrorType());
                }
            });

        }
        else{
            showError(ErrorRelativeLayout.ErrorType.NO_INTERNET);
        }
    }

    /**
     * Any exception here, such as one from a null history, is only printed, and the list keeps
     * whatever adapter it had before.
     */
    final void setupAdapter(){
        try {
            adapter = new HistoryItemsAdapter(getActivity(), R.layout.item_history, getHistory().getItems());
            mHistoryCalendarListView.setAdapter(adapter);
            mHistoryCalendarListView.setOnItemClickListener(new HistoryItemsClickListener());
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The Bundle keys come from string resources. HistoryOrdersFragment.onCreate reads the same
     * resource ids, so the two lists must stay in step.
     */
    private void openOrderDetails(int position){
        try{

            String EPOCH_TIME_KEY = getString(R.string.epoch_time);
            String DELIVERED_COUNT_KEY = getString(R.string.delivered_count);
            String CANCELLED_COUNT_KEY = getString(R.string.cancelled_count);
            String DAY_KEY = getString(R.string.day);
            String MONTH_NAME_KEY = getString(R.string.month_name);
            String TOTAL_KEY = getString(R.string.total);

            Bundle args = new Bundle();
            // position indexes the same items list that the adapter was built from.
            HistoryItem item = getHistory().getItems().get(position);
            args.putString(EPOCH_TIME_KEY, item.getEpochSeconds());
            args.putInt(DELIVERED_COUNT_KEY, item.getDeliveredCount());
            args.putInt(CANCELLED_COUNT_KEY, item.getCancelledCount());
            args.putString(DAY_KEY, item.getDay());
            args.putString(MONTH_NAME_KEY, item.getMonthName());
            args.putInt(TOTAL_KEY, item.getTotalCount());

            activity.showFragment(HistoryOrdersFragment.newInstance(args), BaseActivity.FragmentTransactionAnimationType.FROM_RIGHT);

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public History getHistory() {
        return history;
    }

    public void setHistory(History history) {
        this.history = history;
    }

    private void showLoader(){
        try {
            ViewGroup.LayoutParams params = mProgressLoaderLayout.getLayoutParams();
            // The loader is stretched to the full screen height before it is shown.
            params.height = Utility.getScreenHeight(getActivity());
            mProgressLoaderLayout.setLayoutParams(params);
            mProgressLoaderLayout.setVisibility(View.VISIBLE);
            mHistoryCalendarListView.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    final void showList(){
        try {
            mProgressLoaderLayout.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.GONE);
            mHistoryCalendarListView.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showError(ErrorRelativeLayout.ErrorType errorType){
        try {
            // The error type is set before the panel becomes visible, so the panel never shows a
            // stale message.
            mErrorLayout.setError(errorType);
            mErrorLayout.setVisibility(View.VISIBLE);
            mProgressLoaderLayout.setVisibility(View.GONE);
            mHistoryCalendarListView.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void openNavigationDrawer() {
        activity.openDrawer();
    }

    public void restartHistoryLoader() {
        fetchHistory();
    }

    @Override
    public boolean handleBackPress() {
        // popBackStack returning false means nothing was popped. The method returns true in both
        // cases, so the back press always counts as handled.
        if(!activity.popBackStack())
            activity.navigator.setToolbarMode(MainActivity.TOOLBAR_MODE_TOP_LEVEL);
        return true;
    }

    // Opens the orders of a day only when that day has any orders.
    class HistoryItemsClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Days with a zero total only show a toast; only days with orders open the detail
            // screen.
            HistoryItem item = getHistory().getItems().get(position);
            if(item.getTotalCount() > 0)
                openOrderDetails(position);
            else{
                Alerts.showToast(getActivity(), getString(R.string.text_history_no_orders), true);
            }

        }
    }
}
