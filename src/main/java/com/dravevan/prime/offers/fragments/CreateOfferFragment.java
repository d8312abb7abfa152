/*
 * Builds the offer wizard's pages, shows them one at a time and asks the current page's
 * ValidationListener before moving forward. The CreateOfferViewModel from getOrCreate is also read
 * by DescriptionFragment through getInstance and is cleared in onDestroy; on the last page it
 * builds the preview and submits the offer. On pause, an unsent offer with a discount is stored as
 * JSON in RestaurantAppUser, and newInstance(true) restores it.
 */
package com.dravevan.prime.offers.fragments;

import android.animation.Animator;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dravevan.prime.BaseFragment;
import com.dravevan.prime.R;
import com.dravevan.prime.databinding.FragmentCreateOfferBinding;
import com.dravevan.prime.helpers.Alerts;
import com.dravevan.prime.helpers.LogHelper;
import com.dravevan.prime.helpers.Utility;
import com.dravevan.prime.models.RestaurantAppUser;
import com.dravevan.prime.offers.binding.ValidationListener;
import com.dravevan.prime.offers.models.Offer;
import com.dravevan.prime.offers.view.ApiResponseInterface;
import com.dravevan.prime.offers.view.TemplateBuyWorthGetOff;
import com.dravevan.prime.offers.viewmodels.CreateOfferViewModel;
import com.dravevan.prime.widgets.CustomIconView;
import com.dravevan.prime.widgets.ErrorRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Three-page offer wizard shown in offerChildFragmentContainer. The first button goes back; the
 * second goes forward, or submits on the last page.
 */
public class CreateOfferFragment extends BaseFragment implements Animator.AnimatorListener, View.OnClickListener, DescriptionFragment.DescriptionListener {

    /**
     * Index into fragments of the page on screen; showPage moves it by plus or minus one, and the
     * back button is hidden once it reaches 0.
     */
    private int currentPage;
    private boolean enabled = true;
    private boolean animating;
    private List<Fragment> fragments;
    private CreateOfferViewModel viewModel;
    /**
     * Set from the page that selectPage picked last; stays null until a page implementing the
     * interface is selected, and keeps its old value when the new page does not implement it.
     */
    private ValidationListener validationListener;
    private FragmentCreateOfferBinding binding;
    protected CustomIconView mActionViewMenu;
    protected TextView mActionViewTitle;

    private ProgressDialog progressDialog;



    /**
     * The draft flag is read back by getDraftOffer during onCreateView to decide whether the
     * stored draft is restored.
     */
    public static CreateOfferFragment newInstance(boolean draft) {
        CreateOfferFragment createOfferFragment = new CreateOfferFragment();
        Bundle args = new Bundle();
        args.putBoolean("draft", draft);
        createOfferFragment.setArguments(args);
        return createOfferFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =  DataBindingUtil.inflate(inflater, R.layout.fragment_create_offer, container, false);
        // Must run after inflation and before the lines below, which use mActionViewMenu and
        // mActionViewTitle set by the injector.
        ButterKnife.inject(this, binding.getRoot());
        progressDialog = new ProgressDialog(getActivity());
        // The draft argument is null unless the fragment was created with draft set to true.
        viewModel = CreateOfferViewModel.getOrCreate(new TemplateBuyWorthGetOff(getResources(), 0), getDraftOffer());
        mActionViewMenu.setImageResource(R.drawable.back_arrow);
        binding.setViewModel(this.viewModel);
        progressDialog.setTitle(getString(R.string.creating_offer_title));
        progressDialog.setMessage(getString(R.string.creating_offer_message));
        // Touches outside cannot close the dialog while a submit is running; hideProgress closes
        // it once the request answers.
        progressDialog.setCanceledOnTouchOutside(false);
        return binding.getRoot();
    }
    private Offer getDraftOffer() {
        if(getArguments().getBoolean("draft", false)) {
            // Only fields marked with Expose are read here, although onPause writes the offer with
            // a plain Gson, so only the exposed fields come back from the draft.
            return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(RestaurantAppUser.getInstance().getDraftOffer(), Offer.class);
        }
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.setupChildScreen();
        // Must precede showPage, because selectPage reads fragments.
        createPages();
        showPage(true, 0);
        setupLayoutListener();
        bindClickListeners();
        
    }

    //show demo screen for first time use
    final void showDemoDialog()
    {
        final Dialog dialog = new Dialog(getActivity(),R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.demo_screen);
        dialog.setCanceledOnTouchOutside(true);

        final LinearLayout demoLayout = (LinearLayout)dialog.findViewById(R.id.demoLayout);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) demoLayout.getLayoutParams();
        int [] location = new int[2];
        // The overlay's top margin is the title text's y position in the window, so a title at y
        // 210 gives a top margin of 210 plus a fixed right margin of 20.
        binding.titleText.getLocationInWindow(location);

        params.setMargins(0,(location[1]),20,0);

        demoLayout.setLayoutParams(params);

        dialog.findViewById(R.id.rootLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the overlay closes it and stores that the demo should not be
                // shown again.
                dialog.dismiss();
                RestaurantAppUser.getInstance().setShowDemoScreen(false);
            }
        });


        dialog.show();

    }

    private void bindClickListeners() {
        binding.btnBack.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
    }

    private void showPage(boolean firstTime, int value) {
        // On the first call the page is added to the empty container; afterwards currentPage is
        // moved by value before selectPage runs, and the new page replaces the old one, so from
        // page 1 with -1 page 0 is shown.
        activity.prepareForPageChange();
        if(firstTime)
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.offerChildFragmentContainer, selectPage(currentPage)).commit();
        else
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.offerChildFragmentContainer, selectPage(currentPage+=value)).commit();
    }

    /**
     * The last page builds the preview, hides the preview container and relabels the next button as send.
     */
    private Fragment selectPage(int currentPage) {
        if(isLastPage(currentPage)) {
            viewModel.buildPreview(getResources());
            binding.layPreviewContainer.setVisibility(View.GONE);
            binding.btnNext.setText(getResources().getString(R.string.send_offer));
        }
        else {
            binding.layPreviewContainer.setVisibility(View.VISIBLE);
            binding.btnNext.setText(getResources().getString(R.string.next));
        }
        // A page that does not implement the interface leaves the previous listener in place.
        try{
            validationListener = (ValidationListener) fragments.get(currentPage);
        }catch (ClassCastException e) {
            LogHelper.logEvent("Create offer fragment","fragment does not implement validation listener interface. Required only when validation needs" +
                    "to be done on click of next button");
        }
        // The screen title is looked up by page index, so offer_name needs one entry for each
        // page.
        mActionViewTitle.setText(getResources().getStringArray(R.array.offer_name)[currentPage]);
        return fragments.get(currentPage);
    }

    private boolean isLastPage(int currentPage) {
        // With three pages only index 2 counts as last.
        return currentPage == fragments.size()-1;
    }

    private void createPages() {
        // The insertion order here sets the page order: description, validity, then preview. Only
        // the description page gets this fragment as its listener.
        fragments = new ArrayList<Fragment>();
        DescriptionFragment descriptionFragment = new DescriptionFragment();
        descriptionFragment.setListener(this);
        fragments.add(descriptionFragment);
        fragments.add(new ValidityFragment());
        fragments.add(new PreviewFragment());
    }

    private void setupLayoutListener() {
        // The layout pass has already placed titleText when this fires, so showDemoDialog can read
        // its window position.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(RestaurantAppUser.getInstance().isShowDemoScreen()) {
                    //setting this immediately so that demo is not shown for after fragment transitions etc.
                    RestaurantAppUser.getInstance().setShowDemoScreen(false);
                    showDemoDialog();
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onPreviousPressed();
                break;
            case R.id.btnNext:
                // Next does nothing unless a validating page is set and its validate returns true;
                // the page itself marks the failing fields.
                if(validationListener != null && validationListener.validate())
                    onNextPressed();
                break;
        }
    }
    private void onPreviousPressed() {
        // The page changes before the view model is told, and back is hidden once page 0 is on
        // screen.
        showPage(false, -1);
        viewModel.changeFragmentPosition(false);
        if (currentPage == 0) {
            binding.btnBack.setVisibility(View.INVISIBLE);
        }
    }

    private void onNextPressed() {
        // After any accepted Next the user is past the first page, so back becomes available.
        binding.btnBack.setVisibility(View.VISIBLE);
        // Pages before the last one only advance; the last page submits instead.
        if(currentPage < fragments.size()-1) {
            showPage(false, 1);
            viewModel.changeFragmentPosition(true);
        } else if (currentPage == fragments.size() - 1) {
            // Without a network no request is sent, the user stays on the page and sees a toast.
            if(Utility.isNetworkAvailable(getActivity())) {
                showProgress();
                //disabling saving as draft soon. Because this offer will be submitted
                viewModel.submitOffer(new ApiResponseInterface() {
                    @Override
                    public void onSuccess() {
                        // Clearing the stored draft and setting pendingSave to false makes the
                        // onPause that follows goBack clear the draft instead of saving it again.
                        saveDraft(null);
                        pendingSave = false;
                        hideProgress();
                        goBack();
                    }

                    @Override
                    public void onError(ErrorRelativeLayout.ErrorType error) {
                        // The user stays on the last page; pendingSave is unchanged, so leaving
                        // still stores a draft.
                        hideProgress();
                        Alerts.showToast(getActivity(), getString(R.string.server_generic_error), true);
                    }
                });
            }else {
                Alerts.showToast(getActivity(), getString(R.string.error_no_network), true);
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        animating = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the shared instance makes the next wizard start from a new getOrCreate call.
        CreateOfferViewModel.clearInstance();
    }


    public void showProgress() {
        progressDialog.show();
    }

    public void hideProgress(){
        // The guard lets hideProgress run safely when the dialog was never shown or has already
        // closed.
        if(progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Stays true until a submit succeeds, and decides in onPause whether the offer is stored as a
     * draft.
     */
    boolean pendingSave = true;

    @Override
    public void onPause() {
        super.onPause();
        // A draft is kept only when the view model reports a discount and the offer has not been
        // submitted; it is stored as JSON of the bound offer.
        if(viewModel.hasDiscount() && pendingSave) {
            saveDraft(new Gson().toJson(viewModel.bindableOffer.getOffer()));
        }else {
            //if user does not have valid discount, then its not a draft
            RestaurantAppUser.getInstance().setDraftOffer(null);
        }
    }

    private void saveDraft(String draftOffer) {
        RestaurantAppUser.getInstance().setDraftOffer(draftOffer);
    }
    public void goBack(){
        // Both the back arrow and a successful submit leave the wizard through the activity's back
        // handling.
        activity.onBackPressed();
    }

}
