/*
 * Runs the login screen. The login button calls validateAndLogIn, which rejects empty input before
 * attemptLogin; the keyboard's Done action calls attemptLogin directly. attemptLogin checks the
 * network, shows a progress dialog and sends the email and password through WebServiceHelper.
 * LoginCallback then hides the dialog and records analytics. On success it stores the session in
 * RestaurantAppUser, tells the host activity through LoginFragmentListener and asks the
 * application to fetch user details; on failure it shows the server's message as a toast.
 */
package com.dravevan.prime.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravevan.prime.BaseFragment;
import com.dravevan.prime.DraveVanApplication;
import com.dravevan.prime.R;
import com.dravevan.prime.analytics.AnalyticsHelper;
import com.dravevan.prime.apiclients.LogInUserApi;
import com.dravevan.prime.helpers.Alerts;
import com.dravevan.prime.helpers.DraveVanErrorResponse;
import com.dravevan.prime.helpers.Utility;
import com.dravevan.prime.models.RestaurantAppUser;
import com.dravevan.prime.webservice.WebServiceHelper;

import java.util.HashMap;

public class LoginPageFragment extends BaseFragment {

    /**
     * Protected rather than private so the generated injector in this package can assign them;
     * they stay null until ButterKnife.inject runs and are nulled again by reset.
     */
    protected EditText passwordField;
    protected EditText userNameField;
    private LoginFragmentListener listener;
    private ProgressDialog progressDialog;

    String successStatus = "Success";
    String failedStatus = "Failed";

    /**
     * One map serves every attempt and is sent with each "Login" event; each outcome overwrites
     * the "Login Status" key.
     */
    HashMap<String, Object> analyticsParams = new HashMap<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement LoginFragmentListener, or this cast throws
        // ClassCastException.
        listener = (LoginFragmentListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_login, container, false);
        // Must run before the lines below, because passwordField is null until injection assigns
        // it.
        ButterKnife.inject(this, rootView);

        passwordField.setTypeface(Typeface.DEFAULT);
        passwordField.setOnEditorActionListener(new PasswordDoneListener(this));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Reached straight from the Done key, so it sends whatever the fields hold without
     * validateAndLogIn's empty check.
     */
    final void attemptLogin() {
        // When offline only a toast appears: no dialog is shown and no request is sent.
        if (Utility.isNetworkAvailable(activity)) {
            showProgressDialog();
            LogInUserApi api = new LogInUserApi();
            api.addParam("email", userNameField.getText().toString());
            api.addParam("password", passwordField.getText().toString());

            // The reply arrives in LoginCallback, which hides the progress dialog in both
            // outcomes.
            WebServiceHelper.sendRequest(api, new LoginCallback(this));

        } else {
            Alerts.showToast(activity, "No Internet connection", true);
        }
    }

    private void showProgressDialog() {
        // A new dialog replaces the old reference on each call, so the isShowing check is false
        // here and show always runs.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(getString(R.string.logging_in));
        progressDialog.setMessage(getString(R.string.please_wait_login));
        // Keeps the dialog up on outside taps until a callback dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    final void hideProgressDialog() {
        // Does nothing when no dialog was ever created or it is already dismissed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void validateAndLogIn() {
        String userName = userNameField.getText().toString();
        String password = passwordField.getText().toString();

        // Only empty strings are rejected; input made of spaces passes on to attemptLogin.
        if (userName.isEmpty() || password.isEmpty()) {
            Alerts.showToast(activity, getString(R.string.enter_username_password), true);
        } else {
            attemptLogin();
        }
    }

    @Override
    public boolean handleBackPress() {
        // Pops the fragment back stack, finishing the activity when popBackStack returns false;
        // returning true marks the back press as handled.
        if (!activity.popBackStack()) {
            activity.finish();
        }
        return true;
    }

    /**
     * Stores token, id, name and email before calling onLoginComplete, so the listener can read
     * them. First and last names go only to analytics.
     */
    private void saveLoginDetails(LoginResponse loginResponse) {
        String sessionToken = loginResponse.getSessionToken();
        String userId = loginResponse.getUserId();
        String userName = loginResponse.getUserName();
        String userEmail = loginResponse.getUserEmail();
        String userFirstName = loginResponse.getFirstName();
        String userLastName = loginResponse.getLastName();
        RestaurantAppUser appUser = RestaurantAppUser.getInstance();
        appUser.setSessionToken(sessionToken);
        appUser.setUserId(userId);
        appUser.setUserName(userName);
        appUser.setUserEmail(userEmail);
        listener.onLoginComplete();

        HashMap<String, Object> userProps = new HashMap<>();
        userProps.put("$email", userEmail);
        userProps.put("$name", userName);
        userProps.put("$first_name", userFirstName);
        userProps.put("$last_name", userLastName);

        AnalyticsHelper.trackEventWithNoProperties(userId);
        AnalyticsHelper.trackUserProperties(userProps);

        // The application context must be a DraveVanApplication, or this cast throws.
        DraveVanApplication draveVanApplication = (DraveVanApplication) activity.getApplicationContext();
        draveVanApplication.fetchUserDetails();
    }

    public interface LoginFragmentListener
    {
        void onLoginComplete();
    }

    static class PasswordDoneListener
        implements TextView.OnEditorActionListener
    {
        final LoginPageFragment fragment;

        PasswordDoneListener(LoginPageFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
        {
            // Any action other than Done is ignored; returning false leaves the event unconsumed,
            // so the editor's default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                this.fragment.attemptLogin();
            }
            return false;
        }
    }

    static class LoginCallback
        implements WebServiceHelper.Callback<LoginResponse, DraveVanErrorResponse>
    {
        final LoginPageFragment fragment;

        LoginCallback(LoginPageFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(LoginResponse response)
        {
            this.fragment.hideProgressDialog();
            // saveLoginDetails is private to the fragment; this nested class calls it directly.
            this.fragment.saveLoginDetails(response);
            this.fragment.analyticsParams.put("Login Status", this.fragment.successStatus);
            AnalyticsHelper.trackEventWithProperties("Login", this.fragment.analyticsParams);
        }

        @Override
        public void onError(DraveVanErrorResponse errorResponse)
        {
            this.fragment.hideProgressDialog();
            this.fragment.analyticsParams.put("Login Status", this.fragment.failedStatus);
            this.fragment.analyticsParams.put("LoginFailed Message", errorResponse.getErrorMessage());
            AnalyticsHelper.trackEventWithProperties("Login", this.fragment.analyticsParams);
            // The toast needs an activity, so it is skipped when the fragment is no longer
            // attached.
            if (this.fragment.isAdded()) {
                Alerts.showToast(this.fragment.getActivity(), errorResponse.getErrorMessage(), true);
            }
        }
    }
}
