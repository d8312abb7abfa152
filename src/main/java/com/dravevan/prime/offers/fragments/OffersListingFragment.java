/*
 * Lists the offers of one type (expired, pending or active) and switches the screen among a
 * full-height loader, the list, an empty-state message and an error panel. onCreateView inflates
 * the layout, binds the views, creates an OfferListingViewModel for the type, hands that same
 * model to the binding and the adapter, and then calls refreshOffers, whose callbacks pick the
 * panel. Item callbacks open the detail screen, confirm a status change through the item's view
 * model, or pick a later expiry date, while scrolling calls the FabStateListener. The view fields,
 * the view model and the progress dialog exist only after onCreateView, so the load and show
 * methods depend on it having run.
 */
package com.dravevan.prime.offers.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dravevan.prime.BaseActivity;
import com.dravevan.prime.BaseFragment;
import com.dravevan.prime.R;
import com.dravevan.prime.bus.BusProvider;
import com.dravevan.prime.bus.OfferCounterUpdated;
import com.dravevan.prime.databinding.FragmentOffersListingBinding;
import com.dravevan.prime.helpers.Alerts;
import com.dravevan.prime.helpers.LogHelper;
import com.dravevan.prime.helpers.Utility;
import com.dravevan.prime.offers.models.Offer;
import com.dravevan.prime.offers.view.ApiResponseInterface;
import com.dravevan.prime.offers.view.OffersHandler;
import com.dravevan.prime.offers.viewmodels.OfferItemViewModel;
import com.dravevan.prime.offers.viewmodels.OfferListingViewModel;
import com.dravevan.prime.today.TabsInterface;
import com.dravevan.prime.widgets.CustomConfirmDialog;
import com.dravevan.prime.widgets.DatePickerFragment;
import com.dravevan.prime.widgets.ErrorRelativeLayout;

public class OffersListingFragment extends BaseFragment implements OffersHandler, TabsInterface {

    @InjectView(R.id.offersList)
    protected RecyclerView offersRecyclerView;
    @InjectView(R.id.noOrders)
    protected LinearLayout noNewOrdersLayout;
    @InjectView(R.id.loader)
    protected LinearLayout progressLoaderLayout;
    @InjectView(R.id.error_layout)
    protected ErrorRelativeLayout errorLayout;
    @InjectView(R.id.noOrdersText)
    protected TextView noOrdersTextView;

    /**
     * Null when the system recreated the fragment through its empty constructor; onCreateView uses
     * that null to restore the type and both listeners.
     */
    private OfferType offerType;
    OffersAdapter offerAdapter;
    private ProgressDialog progressDialog;
    /**
     * The scroll listener calls this with no null check, so it must be set before the list
     * scrolls, either by newInstance or from the parent fragment.
     */
    FabStateListener fabStateListener;
    OfferExtendedListener offerExtendedListener;
    /**
     * Replaced on every onCreateView; the binding, the adapter and refreshOffers all go through
     * this one instance.
     */
    private OfferListingViewModel viewModel;

    /**
     * Type and listeners are set in fields through this factory. The type is kept in the
     * arguments too, so that onCreateView can set them again when the system rebuilds the
     * fragment through its empty constructor.
     */
    public static OffersListingFragment newInstance(OfferType offerType,
                                                    FabStateListener fabStateListener,
                                                    OfferExtendedListener offerListener) {
        OffersListingFragment offersListingFragment = new OffersListingFragment();
        offersListingFragment.offerType = offerType;
        offersListingFragment.fabStateListener = fabStateListener;
        offersListingFragment.offerExtendedListener = offerListener;
        Bundle args = new Bundle();
        // This key must match the one read back in onCreateView.
        args.putSerializable("offer_type", offerType);
        offersListingFragment.setArguments(args);
        return offersListingFragment;
    }


    public enum OfferType {
        EXPIRED, PENDING, ACTIVE;
    }

    /**
     * Called from the list's scroll listener: hideFab while scrolling toward later items, showFab
     * while scrolling back.
     */
    public interface FabStateListener {
        void showFab();

        void hideFab();
    }

    /**
     * Called after an offer's date was extended and the user tapped OK on the success dialog.
     */
    public interface OfferExtendedListener {
        void onExtended();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offers_listing, container, false);
        // Binds the @InjectView fields; every view access below and in the show methods needs this
        // to happen first.
        ButterKnife.inject(this, view);
        FragmentOffersListingBinding binding = FragmentOffersListingBinding.bind(view);
        // Rebuilt by the system (rotation, process restore): the type comes back from the
        // arguments and the listeners are the Offers screen that holds this listing.
        if (offerType == null) {
            offerType = (OfferType) getArguments().getSerializable("offer_type");
            // Each cast throws ClassCastException if the parent fragment does not implement that
            // interface; a null parent leaves the listener null.
            fabStateListener = (FabStateListener) getParentFragment();
            offerExtendedListener = (OfferExtendedListener) getParentFragment();
        }
        // Created before the binding and the adapter because both take this same instance, so data
        // loaded into it shows in the list after notifyDataSetChanged.
        viewModel = new OfferListingViewModel(offerType, this);

        binding.setViewModel(viewModel);
        offersRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getBaseContext()));
        offerAdapter = new OffersAdapter(getActivity().getBaseContext(), viewModel, this);
        offersRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved toward later items, so the listener hides;
                // a negative dy shows it; zero, as in a layout pass, changes nothing.
                if (dy > 0) {
                    fabStateListener.hideFab();

                } else if (dy < 0) {
                    fabStateListener.showFab();

                }
                LogHelper.logState("Recycler", " position " + dy);

            }
        });
        offersRecyclerView.setAdapter(offerAdapter);
        // One dialog per view, shown by showLoading and dismissed by hideLoading; a touch outside
        // it does not close it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(getString(R.string.refreshing));
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        // Every new view starts a fresh load.
        refreshOffers();
        return view;
    }


    /**
     * Tab changes need no action in this fragment.
     */
    @Override
    public void onTabShown() {

    }

    @Override
    public void onTabHidden() {

    }

    @Override
    public void onOfferClicked(Offer offer) {
        // Opens the detail screen for the clicked offer through the host activity, sliding in from
        // the right.
        OfferDetailFragment fragment = new OfferDetailFragment(offer);
        activity.showFragment(fragment, BaseActivity.FragmentTransactionAnimationType.FROM_RIGHT);
    }

    @Override
    public void onStatusChanged(final OfferItemViewModel model, final int status) {
        // Asks for confirmation before changing status: Yes calls toggleStatus on the item model,
        // No sets the model's status to the value passed in. A status of 2 shows the de-activate
        // question, and any other value shows the activate one.
        final CustomConfirmDialog confirmDialog = new CustomConfirmDialog(activity, true, true);
        confirmDialog.setYesListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.toggleStatus(new ApiResponseInterface() {
                    @Override
                    public void onSuccess() {
                        // hideLoading dismisses the dialog only if it is showing, so both outcomes
                        // can call it unconditionally.
                        hideLoading();
                    }

                    @Override
                    public void onError(ErrorRelativeLayout.ErrorType type) {
                        hideLoading();
                        Alerts.showToast(getActivity(), getString(R.string.some_error_occured), false);
                    }
                });
            }
        });
        confirmDialog.setNoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.setStatus(status);
            }
        });
        // Back press cannot dismiss the dialog, so the user has to answer Yes or No.
        confirmDialog.setCancelable(false);
        if (status == 2) {
            confirmDialog.setMessage(getString(R.string.de_activate_offer));
        } else {
            confirmDialog.setMessage(getString(R.string.activate_offer));
        }
        confirmDialog.show();
    }

    public void refreshOffers() {
        // Without a network the error panel shows NO_INTERNET, and the view model is not asked to
        // load.
        if (Utility.isNetworkAvailable(getActivity())) {
            showLoader();
            viewModel.loadOffers(new ApiResponseInterface() {
                @Override
                public void onSuccess() {
                    // The adapter reads from the same view model that just loaded, so notifying it
                    // is enough to show the new data.
                    offerAdapter.notifyDataSetChanged();
                    // Posts on the app bus so that any subscriber to OfferCounterUpdated learns
                    // that a load finished.
                    BusProvider.getBus().post(new OfferCounterUpdated());
                    showOffers();

                    // An empty result replaces the list just shown with the no-offers panel.
                    if (offerAdapter.getItemCount() == 0) {
                        showNoOffers();
                    }

                }

                @Override
                public void onError(ErrorRelativeLayout.ErrorType type) {
                    showError(type);
                }
            });
        } else {
            showError(ErrorRelativeLayout.ErrorType.NO_INTERNET);
        }
    }

    @Override
    public void onDateClicked(final OfferItemViewModel model) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        Bundle bundle = new Bundle();
        // The earliest date the picker allows is one day (86,400 s) after the current expiry, read
        // as seconds and turned into milliseconds, or now if that is later. For an expiry of
        // 1,000,000 s the candidate is (1,000,000 + 86,400) × 1000 = 1,086,400,000 ms, which is
        // earlier than the current time, so now wins.
        bundle.putLong("min_date", Math.max((model.getOffer().getExpiresOn() + 86400L) * 1000L, System.currentTimeMillis()));
        datePickerFragment.setArguments(bundle);
        datePickerFragment.setDateListener(new DatePickerFragment.DateListener() {
            @Override
            public void onDateSelected(String dateSet) {
                LogHelper.logEvent("Date selected", dateSet);
                // The picked text goes to the item model; on success a dialog appears whose OK
                // button calls onExtended, and on failure only a toast appears.
                model.extendDate(dateSet, new ApiResponseInterface() {
                    @Override
                    public void onSuccess() {
                        CustomConfirmDialog confirmDialog = new CustomConfirmDialog(activity, true, false);
                        confirmDialog.setMessage(getString(R.string.order_extended_successfully));
                        confirmDialog.setYesText(getString(R.string.ok));
                        confirmDialog.setYesListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                offerExtendedListener.onExtended();
                            }
                        });
                        confirmDialog.show();
                    }

                    @Override
                    public void onError(ErrorRelativeLayout.ErrorType type) {
                        Alerts.showToast(getActivity(), getString(R.string.some_error_occured), false);
                    }
                });
            }
        });
        datePickerFragment.show(getFragmentManager(), "");
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Stretches the loader to the full screen height and hides every other panel. Any exception,
     * such as one from view fields nulled by a reset, is printed and ignored.
     */
    private void showLoader() {
        try {
            ViewGroup.LayoutParams layoutParams = progressLoaderLayout.getLayoutParams();
            layoutParams.height = Utility.getScreenHeight(getActivity());
            progressLoaderLayout.setLayoutParams(layoutParams);
            progressLoaderLayout.setVisibility(View.VISIBLE);
            offersRecyclerView.setVisibility(View.GONE);
            noNewOrdersLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the no-offers panel untouched, because refreshOffers calls showLoader before loading
     * and that has already hidden it.
     */
    final void showOffers() {
        try {
            progressLoaderLayout.setVisibility(View.GONE);
            offersRecyclerView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the error type before showing the panel, so the panel appears with the new error.
     */
    private void showError(ErrorRelativeLayout.ErrorType type) {
        try {
            errorLayout.setError(type);
            errorLayout.setVisibility(View.VISIBLE);
            progressLoaderLayout.setVisibility(View.GONE);
            offersRecyclerView.setVisibility(View.GONE);
            noNewOrdersLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the loader, the error panel and the list; like the other show methods, it prints and
     * swallows any exception.
     */
    final void showNoOffers() {
        try {
            noNewOrdersLayout.setVisibility(View.VISIBLE);
            noOrdersTextView.setText(getString(R.string.no_offers));
            progressLoaderLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            offersRecyclerView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
