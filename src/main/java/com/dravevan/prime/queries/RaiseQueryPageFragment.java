/*
 * Shows the raise-query page: on creating its view it binds the widgets, sets the title, fetches
 * the query types and marks its drawer entry. The page switches among loading, content and error
 * states, each toggling the same loader, list, header and error views. A successful fetch replaces
 * queryTypes and builds a new RaiseQueryAdapter. A failure or a missing network shows the error
 * layout instead, and its retry button runs the fetch again.
 */
package com.dravevan.prime.queries;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dravevan.prime.BaseFragment;
import com.dravevan.prime.R;
import com.dravevan.prime.apiclients.FetchAllQueryTypesApi;
import com.dravevan.prime.helpers.DraveVanErrorResponse;
import com.dravevan.prime.helpers.Utility;
import com.dravevan.prime.navigation.NavigationDrawerFragment;
import com.dravevan.prime.queries.parser.QueryTypeApiResponse;
import com.dravevan.prime.webservice.WebServiceHelper;
import com.dravevan.prime.widgets.ErrorRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class RaiseQueryPageFragment extends BaseFragment {

    private View rootView;
    private RaiseQueryAdapter queryAdapter;

    @InjectView(R.id.actionview_title)
    protected TextView actionViewTitle;

    @InjectView(R.id.loader)
    protected LinearLayout progressLoaderLayout;

    @InjectView(R.id.query_type_list_view)
    protected ListView queryTypeListView;

    @InjectView(R.id.header_text)
    protected TextView headerText;

    @InjectView(R.id.error_layout)
    protected ErrorRelativeLayout errorLayout;

    List<QueryType> queryTypes;

    public RaiseQueryPageFragment() {
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_raise_query_layout, container, false);
        ButterKnife.inject(this, rootView);

        actionViewTitle.setText(R.string.title_activity_raise_query);
        // The list starts empty so the field is not null before the fetch returns; rows appear
        // only once setupAdapter runs.
        queryTypes = new ArrayList<>();

        loadQueryTypes();
        // The drawer is told to select the item at index NavigationDrawerFragment.resourceCount.
        activity.navigationDrawerFragment.selectItem(NavigationDrawerFragment.resourceCount);
        return rootView;
    }

    @Override public void onResume() {
        super.onResume();
    }

    private void showLoading() {
        ViewGroup.LayoutParams progressLoaderLayoutParams = progressLoaderLayout.getLayoutParams();
        // The loader is as high as the screen in pixels, rather than as the layout sets it.
        progressLoaderLayoutParams.height = Utility.getScreenHeight(getActivity());
        progressLoaderLayout.setLayoutParams(progressLoaderLayoutParams);
        progressLoaderLayout.setVisibility(View.VISIBLE);
        queryTypeListView.setVisibility(View.GONE);
        headerText.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    final void showContent() {
        progressLoaderLayout.setVisibility(View.GONE);
        queryTypeListView.setVisibility(View.VISIBLE);
        headerText.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    private void loadQueryTypes() {
        if (Utility.isNetworkAvailable(getActivity())) {
            showLoading();
            WebServiceHelper.sendRequest(new FetchAllQueryTypesApi(), new WebServiceHelper.Callback<QueryTypeApiResponse, DraveVanErrorResponse>() {

                @Override
                public void onSuccess(QueryTypeApiResponse result) {
                    // Views are switched before the adapter is built, so the list becomes visible
                    // first and is filled right after.
                    showContent();
                    queryTypes = result.getQueryTypes();
                    setupAdapter();
                }

                @Override
                public void onError(DraveVanErrorResponse response) {
                    // showContent runs first, so showError then leaves the list visible beside the
                    // error layout while hiding the header.
                    showContent();
                    showError(response.getErrorType());
                }
            });
        } else {
            // No request is made, and the list keeps whatever visibility it already had.
            showError(ErrorRelativeLayout.ErrorType.NO_INTERNET);
        }
    }

    public void setupAdapter() {
        // A fresh adapter is built on every load, so the selected row starts out cleared after
        // each fetch.
        queryAdapter = new RaiseQueryAdapter(getActivity(), R.layout.row_queries_view, queryTypes);
        queryTypeListView.setAdapter(queryAdapter);
    }

    private void showError(ErrorRelativeLayout.ErrorType error) {
        progressLoaderLayout.setVisibility(View.GONE);
        errorLayout.setError(error);
        errorLayout.setVisibility(View.VISIBLE);
        headerText.setVisibility(View.GONE);
    }

    /**
     * Called by the injector's listener on the retry button; it repeats the whole fetch, including
     * the network check.
     */
    @OnClick(R.id.btn_error_retry)
    public void retryLoad() {
        loadQueryTypes();
    }

    @OnClick(R.id.actionview_menu)
    public void openNavigationDrawer() {
        activity.openDrawer();
    }

    @Override
    public boolean handleBackPress() {
        // Back is always consumed: it closes an open drawer, and otherwise selects drawer item 1.
        if (activity.isDrawerOpen()) {
            activity.closeDrawer();
            return true;
        } else {
            activity.navigationDrawerFragment.selectItem(1);
            return true;
        }
    }


}
