package com.dravevan.prime.login;

import com.dravevan.prime.analytics.AnalyticsHelper;
import com.dravevan.prime.helpers.Alerts;
import com.dravevan.prime.helpers.DraveVanErrorResponse;
import com.dravevan.prime.webservice.WebServiceHelper;

class LoginPageFragment$2
  implements WebServiceHelper.Callback<LoginResponse, DraveVanErrorResponse>
{
  final LoginPageFragment fragment;

  LoginPageFragment$2(LoginPageFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onSuccess(LoginResponse response)
  {
    // The dialog is dismissed first on both paths so it never outlives the request.
    this.fragment.hideProgressDialog();
    // This goes through access$3100 because saveLoginDetails is private to the fragment.
    LoginPageFragment.access$3100(this.fragment, response);
    this.fragment.analyticsParams.put("Login Status", this.fragment.successStatus);
    AnalyticsHelper.trackEventWithProperties("Login", this.fragment.analyticsParams);
  }
  
  @Override
  public void onError(DraveVanErrorResponse errorResponse)
  {
    this.fragment.hideProgressDialog();
    // The analytics event is sent on every failure. Only the toast below is conditional.
    this.fragment.analyticsParams.put("Login Status", this.fragment.failedStatus);
    this.fragment.analyticsParams.put("LoginFailed Message", errorResponse.getErrorMessage());
    AnalyticsHelper.trackEventWithProperties("Login", this.fragment.analyticsParams);
    if (this.fragment.isAdded()) {
      Alerts.showToast(this.fragment.getActivity(), errorResponse.getErrorMessage(), true);
    }
  }
}
