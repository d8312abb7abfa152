/*
 * Shows query types as list rows, each with a radio button, a collapsible text box and a submit
 * button, and posts a typed query to the server. getView binds a row and tags its radio button
 * with the row index. A click on that button stores the index in selectedPosition and redraws, so
 * only that row is checked and shows its text box. Submit sends the type's id, the entered text
 * and the session token through WebServiceHelper while a progress dialog is shown. On the expected
 * success message it tracks an analytics event, clears the selection and text, and redraws.
 */
package com.dravevan.prime.queries;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dravevan.prime.R;
import com.dravevan.prime.analytics.AnalyticsHelper;
import com.dravevan.prime.apiclients.RaiseQueryApi;
import com.dravevan.prime.helpers.Alerts;
import com.dravevan.prime.helpers.DraveVanErrorResponse;
import com.dravevan.prime.helpers.Utility;
import com.dravevan.prime.models.RestaurantAppUser;
import com.dravevan.prime.queries.parser.RaiseQuerySubmitResponse;
import com.dravevan.prime.webservice.WebServiceHelper;

import java.util.HashMap;
import java.util.List;

/**
 * Adapter class for RaiseQuery view
 */
public class RaiseQueryAdapter extends ArrayAdapter {

    /**
     * The same list is handed to the superclass; getCount, getQueryType and getView read it
     * directly.
     */
    private List<QueryType> queryTypes;
    /**
     * Index of the expanded row, or null when none. It is set by radio clicks and cleared after a
     * successful submit.
     */
    Integer selectedPosition;
    Activity activity;

    public RaiseQueryAdapter(Activity activity, int resource, List<QueryType> queryTypes) {
        super(activity, resource, queryTypes);
        this.queryTypes = queryTypes;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return queryTypes.size();
    }

    public QueryType getQueryType(int position) {
        return queryTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no id of their own, so the position serves as one; for example, row 2 has id
        // 2.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return getQueryType(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Rows are recycled: a new row gets a holder stored as its tag, and a reused one reads it
        // back. Every widget below must therefore be set again for this position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_queries_view, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final QueryType queryType = queryTypes.get(position);
        holder.queryTypeRadioButton.setText(queryType.getName());
        holder.queryContentEditText.setHint(queryType.getHint());

        // selectedPosition is an Integer, and comparing it with an int unboxes it, so the null
        // check has to come first.
        if (selectedPosition != null && position == selectedPosition) {
            holder.queryTypeRadioButton.setChecked(true);
            holder.queryContentLayout.setVisibility(View.VISIBLE);
            holder.queryContentEditText.requestFocus();
        } else {
            holder.queryTypeRadioButton.setChecked(false);
            holder.queryContentLayout.setVisibility(View.GONE);
        }

        // The click handler reads the index from this tag. If row 3 is tapped, selectedPosition
        // becomes 3 and the redraw expands row 3 and collapses the others.
        holder.queryTypeRadioButton.setTag(position);
        holder.queryTypeRadioButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectedPosition = (Integer) v.getTag();
                notifyDataSetChanged();
            }
        });

        // The listener captures this call's queryType and holder, and is replaced each time the
        // row is bound again.
        holder.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Without a network only a toast is shown and nothing is sent.
                if (Utility.isNetworkAvailable(activity)) {
                    String queryTypeId = queryType.getId();
                    final String queryContent = holder.queryContentEditText.getText().toString();
                    final ProgressDialog dialog = new ProgressDialog(activity);
                    dialog.setTitle(activity.getString(R.string.loading_you));
                    dialog.setMessage(activity.getString(R.string.wait_raise_query));
                    dialog.show();

                    final RaiseQueryApi api = new RaiseQueryApi();
                    api.addParam("query", queryTypeId);
                    api.addParam("query_content", queryContent);
                    api.addParam("session_token", RestaurantAppUser.getInstance().getSessionToken());

                    WebServiceHelper.sendRequest(api, new WebServiceHelper.Callback<RaiseQuerySubmitResponse, DraveVanErrorResponse>() {
                        @Override
                        public void onSuccess(RaiseQuerySubmitResponse result) {
                            dialog.dismiss();

                            // Success is judged by comparing the server's message with a string
                            // resource. Any other message shows the error toast and keeps the
                            // entered text.
                            if (result.getMessage().equals(activity.getString(R.string.api_success_message))) {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("Query Type", queryType.getName());
                                map.put("Query Text Entered", queryContent);
                                AnalyticsHelper.trackEventWithProperties("Submit Query", map);

                                Alerts.showToast(activity, activity.getString(R.string.api_raise_query_success_message), true);
                                // Clearing the selection and redrawing collapses every row.
                                selectedPosition = null;
                                holder.queryContentEditText.setText("");
                                notifyDataSetChanged();
                            } else {
                                Alerts.showToast(activity, activity.getString(R.string.raise_query_api_error_message), true);
                            }
                        }

                        @Override
                        public void onError(DraveVanErrorResponse response) {
                            dialog.dismiss();
                            Alerts.showToast(activity, response.getErrorMessage(), true);
                        }
                    });
                    if(!dialog.isShowing()) {
                        dialog.show();
                    }
                } else {
                    Alerts.showToast(activity, activity.getString(R.string.check_connection_raise_query), true);
                }
            }
        });

        return convertView;
    }

    /**
     * Holds one row's views. The constructor fills the four fields through ButterKnife.inject, so
     * they are null before it runs.
     */
    public class ViewHolder {
        @InjectView(R.id.query_type_radio_button)
        RadioButton queryTypeRadioButton;

        @InjectView(R.id.query_content)
        EditText queryContentEditText;

        @InjectView(R.id.query_content_parent_layout)
        View queryContentLayout;

        @InjectView(R.id.btn_submit)
        View submitButton;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
