/*
 * Shows one offer through data binding on an OfferItemViewModel and acts as that view model's
 * OffersHandler. The offer is written to the saved state as JSON under "offer", and onCreate reads
 * it back when the fragment was rebuilt without a view model. A status change opens a confirm
 * dialog: Yes toggles the status and No sets the status that was passed in. A date click opens a
 * date picker, and the chosen date goes to extendDate. Results come back through small nested
 * listener and result classes, which reach the fragment through their parent references.
 */
package com.dravevan.prime.offers.fragments;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dravevan.prime.BaseFragment;
import com.dravevan.prime.R;
import com.dravevan.prime.databinding.FragmentOfferDetailBinding;
import com.dravevan.prime.helpers.Alerts;
import com.dravevan.prime.helpers.LogHelper;
import com.dravevan.prime.offers.models.Offer;
import com.dravevan.prime.offers.view.ApiResponseInterface;
import com.dravevan.prime.offers.view.OffersHandler;
import com.dravevan.prime.offers.viewmodels.OfferItemViewModel;
import com.dravevan.prime.widgets.CustomConfirmDialog;
import com.dravevan.prime.widgets.CustomIconView;
import com.dravevan.prime.widgets.DatePickerFragment;
import com.dravevan.prime.widgets.ErrorRelativeLayout;

public class OfferDetailFragment extends BaseFragment implements OffersHandler {

  protected CustomIconView actionMenu;
  protected TextView actionTitle;
  private ProgressDialog progressDialog;
  /**
   * Created either by the offer constructor or by onCreate from the saved JSON.
   * onSaveInstanceState and onCreateView both read it.
   */
  private OfferItemViewModel viewModel;

  /**
   * The system rebuilds the fragment through this one (rotation, process restore); onCreate then
   * takes the offer from the saved state.
   */
  public OfferDetailFragment() {
  }

  public OfferDetailFragment(Offer offer) {
    this.viewModel = new OfferItemViewModel(offer, this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only a fragment built by the no-argument constructor reaches this branch, because the offer
    // constructor has already set the view model.
    if (viewModel == null) {
      viewModel = new OfferItemViewModel(new Gson().fromJson(savedInstanceState.getString("offer"), Offer.class), this);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The key matches the one that onCreate reads back.
    outState.putString("offer", new Gson().toJson(viewModel.getOffer()));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_offer_detail, container, false);
    // Injection must come before the two header calls below, because they use the fields it fills.
    ButterKnife.inject(this, rootView);
    actionTitle.setText(R.string.title_offer_detail);
    actionMenu.setImageResource(R.drawable.arrow_back);
    // Binds to the root that was already inflated above instead of inflating again, so the
    // injected views and the bound views are the same views.
    FragmentOfferDetailBinding binding = DataBindingUtil.bind(rootView);
    binding.setViewModel(viewModel);
    // showLoading and hideLoading use this dialog, so they rely on onCreateView having run.
    // Tapping outside the dialog does not dismiss it.
    progressDialog = new ProgressDialog(getActivity());
    progressDialog.setTitle(getString(R.string.please_wait));
    progressDialog.setMessage(getString(R.string.processing_offer));
    progressDialog.setCanceledOnTouchOutside(false);
    return binding.getRoot();
  }

  @Override
  public void onOfferClicked(Offer offer) {
  }

  @Override
  public void onStatusChanged(OfferItemViewModel model, int status) {
    // Both buttons capture this model, so the answer applies to the item whose status changed.
    CustomConfirmDialog dialog = new CustomConfirmDialog(activity, true, true);
    dialog.setYesListener(new ToggleStatusListener(this, model));
    dialog.setNoListener(new RestoreStatusListener(this, model, status));
    if (status == 2) //user trying to close the offer
      dialog.setMessage(getString(R.string.are_you_sure_close_offer));
    else
      dialog.setMessage(getString(R.string.are_you_sure_enable_offer));
    dialog.show();

  }

  @Override
  public void onDateClicked(OfferItemViewModel model) {
    DatePickerFragment datePickerFragment = new DatePickerFragment();
    Bundle bundle = new Bundle();
    long now = System.currentTimeMillis();
    // expiry is in seconds; the earliest date is one day after it, but never before now
    long minDate = Math.max((model.getOffer().getExpiresOn() + 86400L) * 1000L, now);
    // Example: an expiry of 1,000 s gives (1,000 + 86,400) × 1,000 = 87,400,000 ms. Any current
    // time later than that is used instead.
    bundle.putLong("min_date", minDate);
    datePickerFragment.setArguments(bundle);
    datePickerFragment.setDateListener(new ExtendDateListener(this, model));
    datePickerFragment.show(getFragmentManager(), "");
  }

  @Override
  public void showLoading() {
    progressDialog.show();
  }

  @Override
  public void hideLoading() {
    // Dismissing only while the dialog is showing means a call with no dialog open does nothing.
    if (progressDialog.isShowing())
      progressDialog.dismiss();
  }

  public void goBack() {
    activity.onBackPressed();
  }

  /**
   * Reports the outcome of toggleStatus. Both paths close the progress dialog, and a failure also
   * shows a short toast.
   */
  static class ToggleStatusResult implements ApiResponseInterface {

    final ToggleStatusListener parent;

    ToggleStatusResult(ToggleStatusListener parent) {
      this.parent = parent;
    }

    @Override
    public void onSuccess() {
      parent.fragment.hideLoading();
    }

    @Override
    public void onError(ErrorRelativeLayout.ErrorType errorType) {
      parent.fragment.hideLoading();
      Alerts.showToast(parent.fragment.getActivity(), parent.fragment.getString(R.string.network_error_offer_status_failed), false);
    }
  }

  /**
   * Reports the outcome of extendDate. Success shows a dialog with an OK button that announces the
   * new validity date, and failure shows the status-failure toast.
   */
  static class ExtendDateResult implements ApiResponseInterface {

    final ExtendDateListener parent;

    ExtendDateResult(ExtendDateListener parent) {
      this.parent = parent;
    }

    @Override
    public void onSuccess() {
      CustomConfirmDialog dialog = new CustomConfirmDialog(parent.fragment.activity, true, false);
      dialog.setMessage(parent.fragment.getString(R.string.offer_will_be_valid_until_new_date));
      dialog.setYesText(parent.fragment.getString(R.string.btn_ok));
      dialog.show();
    }

    @Override
    public void onError(ErrorRelativeLayout.ErrorType errorType) {
      Alerts.showToast(parent.fragment.getActivity(), parent.fragment.getString(R.string.network_error_offer_status_failed), false);
    }
  }

  /**
   * Yes button of the status confirm dialog. It toggles the offer's status and reports through
   * ToggleStatusResult.
   */
  static class ToggleStatusListener implements View.OnClickListener {

    final OfferDetailFragment fragment;
    final OfferItemViewModel model;

    ToggleStatusListener(OfferDetailFragment fragment, OfferItemViewModel model) {
      this.fragment = fragment;
      this.model = model;
    }

    @Override
    public void onClick(View v) {
      model.toggleStatus(new ToggleStatusResult(this));
    }
  }

  /**
   * No button of the status confirm dialog. It writes the status value given to onStatusChanged
   * back into the model.
   */
  static class RestoreStatusListener implements View.OnClickListener {

    final OfferDetailFragment fragment;
    final OfferItemViewModel model;
    final int status;

    RestoreStatusListener(OfferDetailFragment fragment, OfferItemViewModel model, int status) {
      this.fragment = fragment;
      this.model = model;
      this.status = status;
    }

    @Override
    public void onClick(View v) {
      model.setStatus(status);
    }
  }

  /**
   * Receives the picked date as a string from DatePickerFragment, logs the event and asks the
   * model to extend the offer to that date, reporting through ExtendDateResult.
   */
  static class ExtendDateListener
      implements DatePickerFragment.DateListener {

    final OfferDetailFragment fragment;
    final OfferItemViewModel model;

    ExtendDateListener(OfferDetailFragment fragment, OfferItemViewModel model) {
      this.fragment = fragment;
      this.model = model;
    }

    @Override
    public void onDateSelected(String date) {
      LogHelper.logEvent("OfferDetailFragment", "Date selected");
      model.extendDate(date, new ExtendDateResult(this));
    }
  }
}
