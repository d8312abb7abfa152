/*
 * Hosts the offers screen: a two-page ViewPager with a tab strip for active and archived listings,
 * plus a button that starts offer creation. Creation goes through DraftOfferDialog when the user
 * has a saved draft, and otherwise straight to TemplateSelectionFragment. Either route ends in the
 * host activity's showFragment with a CreateOfferFragment. The listings are built in onCreate and
 * served by the pager adapter. The static currentPage tracks the selected tab for tab colors and
 * show or hide notices. Between onStart and onStop, an event-bus subscription refreshes the tab
 * titles when offer counts change.
 */
package com.dravevan.prime.offers.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.squareup.otto.Subscribe;
import com.dravevan.prime.BaseFragment;
import com.dravevan.prime.R;
import com.dravevan.prime.bus.BusProvider;
import com.dravevan.prime.bus.OfferCounterUpdated;
import com.dravevan.prime.helpers.FontsHelper;
import com.dravevan.prime.models.RestaurantAppUser;
import com.dravevan.prime.today.TabsInterface;

public class OffersFragment extends BaseFragment implements View.OnClickListener, OffersListingFragment.FabStateListener, OffersListingFragment.OfferExtendedListener {

    protected ViewPager viewPager;
    protected FloatingActionButton fabCreateOffer;
    protected PagerSlidingTabStrip tabStrip;
    protected TextView actionTitle;
    /**
     * Static, so it is shared by every instance and outlives this one. onCreate sets it back to 0
     * and onPageSelected updates it.
     */
    public static int currentPage = 0;
    OfferFragmentListener fragmentListener;
    OfferFragmentPagerAdapter pagerAdapter;
    /**
     * The strip's first child, holding one view per tab. It is set in setupTabs, so
     * updateTabColors needs onCreateView to have run.
     */
    private LinearLayout tabsContainer;
    OffersListingFragment activeListing;
    OffersListingFragment expiredListing;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_create_offer:
                // A non-null draft on the user singleton decides the route: the dialog lets the
                // user resume the draft, or discard it and pick a template.
                if(RestaurantAppUser.getInstance().getDraftOffer()!=null) {
                    DraftOfferDialog draftDialog = DraftOfferDialog.newInstance(new DraftChoiceListener(this));
                    draftDialog.show(getActivity().getSupportFragmentManager(), "draft offer");
                } else {
                    showTemplateSelection();
                }
                break;
        }
    }

    final void showTemplateSelection() {
        TemplateSelectionFragment templateDialog = TemplateSelectionFragment.newInstance(new TemplateListener(this));
        // This tag is the one that onCreate looks up to reattach a listener.
        templateDialog.show(getActivity().getSupportFragmentManager(), "select template");
    }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Each new screen starts on the first tab, whatever page an earlier instance left in the
    // shared field.
    currentPage = 0;
    // A dialog of this screen that the system rebuilt (rotation, process restore) has lost its
    // listener: it gets one that answers to this instance.
    DraftOfferDialog draftDialog = (DraftOfferDialog) getFragmentManager().findFragmentByTag("draft offer");
    if (draftDialog != null) {
      draftDialog.listener = new DraftChoiceListener(this);
    }
    TemplateSelectionFragment templateDialog = (TemplateSelectionFragment) getFragmentManager().findFragmentByTag("select template");
    if (templateDialog != null) {
      templateDialog.listener = new TemplateListener(this);
    }
    // The listings are built once per fragment, not per view, so the pager returns the same
    // instances; after a restore it returns the ones the system rebuilt instead.
    activeListing = OffersListingFragment.newInstance(OffersListingFragment.OfferType.ACTIVE, this,this);
    expiredListing = OffersListingFragment.newInstance(OffersListingFragment.OfferType.EXPIRED, this,this);
  }

    @Override
    public void onResume() {
        super.onResume();
        activity.onFragmentResume();
        // Redraws the tab titles so they reflect current data on return to this screen; the
        // rebuilt tabs then get their colors again.
        tabStrip.notifyDataSetChanged();
        updateTabColors(currentPage);
    }

    /**
     * Injection must run before the fields are used below. setupTabs then builds the pager
     * adapter, whose constructor also uses the injected tab strip.
     */
    @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_offers, container, false);
    ButterKnife.inject(this, rootView);
    actionTitle.setText(R.string.title_offers);
    fabCreateOffer.setOnClickListener(this);
    setupTabs();
    activity.navigationDrawerFragment.selectItem(3);
    return rootView;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The host activity must implement OfferFragmentListener, or this cast throws
    // ClassCastException.
    this.fragmentListener = (OfferFragmentListener) activity;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Bus registration is what lets onOfferCountUpdated receive events. It pairs with onStop,
    // which runs again each time the screen comes back from the back stack.
    BusProvider.getBus().register(this);
  }

    @Override
  public void onStop() {
    super.onStop();
    // Count events that arrive while the screen is stopped are not received, but onResume redraws
    // the titles on return anyway.
    BusProvider.getBus().unregister(this);
  }

    private void setupTabs() {
        tabStrip.setTextSize(this.getResources().getDimensionPixelSize(R.dimen.today_tab_text_size));
        tabStrip.setTypeface(FontsHelper.getPrimaryTypeface(this.getActivity()), 0);
        pagerAdapter = new OfferFragmentPagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // There are only two pages, so a limit of 2 keeps both listings alive while either one is
        // shown.
        viewPager.setOffscreenPageLimit(2);
        tabStrip.setViewPager(viewPager);
        // Assumes the strip's first child is the LinearLayout of tabs that updateTabColors walks.
        tabsContainer = (LinearLayout) tabStrip.getChildAt(0);
        updateTabColors(currentPage);
        // The listener goes on the strip, not the pager, after setViewPager has linked the two.
        tabStrip.setOnPageChangeListener(new TabChangeListener(this));
    }

    public void notifyCurrentTab() {
        // instantiateItem returns the fragment the adapter already holds for the page, and creates
        // it through getItem only if it is absent.
        TabsInterface tabsInterface = (TabsInterface) pagerAdapter.instantiateItem(viewPager, currentPage);
        if (tabsInterface != null)
            tabsInterface.onTabHidden();
    }

    public void updateTabColors(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) ((LinearLayout) tabsContainer.getChildAt(i)).getChildAt(0);
            // Example: for position 1, tab 0 turns grey_4d4d4d and tab 1 turns white. Each tab is
            // a LinearLayout whose first child is its TextView.
            tab.setTextColor(this.getResources().getColor(i == position ? R.color.white : R.color.grey_4d4d4d));
        }
    }

    @Subscribe
    public void onOfferCountUpdated(OfferCounterUpdated event) {
        // Reached only while registered, between onStart and onStop. It refreshes the titles for
        // the new counts.
        tabStrip.notifyDataSetChanged();
        updateTabColors(currentPage);

    }

    /**
     * Always reports the back press as handled. The drawer closes first; otherwise the back stack
     * pops, and only when nothing pops does the activity finish.
     */
    @Override
    public boolean handleBackPress() {
      if (activity.isDrawerOpen()) //when the side menu is open close it before handling backpress
        activity.closeDrawer();
      else {
        if (!activity.popBackStack())
          activity.finish();
      }
      return true;
    }

    public void openNavigationDrawer() {
      activity.openDrawer();
    }

    @Override
    public void hideFab() {
        // to avoid duplicate animations
        if(fabCreateOffer.getAlpha()!=0) {
            fabCreateOffer.setTag(true);
            // Slides the button down by its own height while fading it out, and showFab reverses
            // both.
            fabCreateOffer.animate().translationY(fabCreateOffer.getHeight()).alpha(0f).start();
        }
    }

    @Override
    public void showFab() {
        // to avoid duplicate animations
        if(fabCreateOffer.getAlpha()==0)
            fabCreateOffer.animate().translationY(0).alpha(1f).start();
    }

    /**
     * Called when a listing reports an extended offer; both listings reload. They are taken from
     * the pager, since after a restore it shows the listings the system rebuilt, not those built
     * in onCreate.
     */
    @Override
    public void onExtended() {
        ((OffersListingFragment) pagerAdapter.instantiateItem(viewPager, 0)).refreshOffers();
        ((OffersListingFragment) pagerAdapter.instantiateItem(viewPager, 1)).refreshOffers();
    }

    /**
     * The host activity implements this, and onAttach casts it. Both create-offer routes use
     * showFragment to open CreateOfferFragment.
     */
    public interface OfferFragmentListener {

        void showFragment(Fragment fragment);
    }

    static class OfferFragmentPagerAdapter extends FragmentPagerAdapter {

        final OffersFragment fragment;

        /**
         * Returns the listings built in onCreate. getCount limits positions to 0 and 1, so the
         * pager never reaches the null case.
         */
        @Override
        public Fragment getItem(int position) {
            OffersListingFragment page;
            switch (position) {
                case 0:
                    page = fragment.activeListing;
                    break;
                case 1:
                    page = fragment.expiredListing;
                    break;
                default:
                    page = null;
                    break;
            }
            return page;
        }

        @Override
        public int getCount() {
            return 2;
        }

        /**
         * Titles are read again each time the strip redraws, which onResume and
         * onOfferCountUpdated both trigger.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            switch (position) {
                case 0:
                    title = fragment.getString(R.string.active);
                    break;
                case 1:
                    title = fragment.getString(R.string.archived);
                    break;
            }
            return title;
        }

        public OfferFragmentPagerAdapter(OffersFragment fragment, FragmentManager fm) {
            super(fm);
            this.fragment = fragment;
            // Side effect on the fragment's tab strip: the tabs stretch to share its width. This
            // needs tabStrip to be injected already, which setupTabs ensures.
            fragment.tabStrip.setShouldExpand(true);
        }
    }

    static class DraftChoiceListener implements DraftOfferDialog.DraftOfferListener {

        final OffersFragment fragment;

        DraftChoiceListener(OffersFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Opens CreateOfferFragment with true, whereas the template route passes false.
         */
        @Override
        public void onContinue() {
            fragment.fragmentListener.showFragment(CreateOfferFragment.newInstance(true));
        }

        @Override
        public void onDiscard() {
            // The draft is cleared before template selection, so the next create tap goes straight
            // to templates.
            RestaurantAppUser.getInstance().setDraftOffer(null);
            fragment.showTemplateSelection();
        }
    }

    static class TemplateListener
        implements TemplateSelectionFragment.TemplateSelectedListener {

        final OffersFragment fragment;

        TemplateListener(OffersFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * The chosen position is not passed on, so any selection opens the same creation screen.
         */
        @Override
        public void onTemplateSelected(int pos) {
            fragment.fragmentListener.showFragment(CreateOfferFragment.newInstance(false));
        }
    }

    static class TabChangeListener extends ViewPager.SimpleOnPageChangeListener {

        final OffersFragment fragment;

        TabChangeListener(OffersFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPageSelected(int position) {
            // Called before currentPage changes, so the tab being left gets onTabHidden.
            fragment.notifyCurrentTab();
            TabsInterface tabsInterface = (TabsInterface) fragment.pagerAdapter.instantiateItem(fragment.viewPager, position);
            OffersFragment.currentPage = position;
            // A button hidden through FabStateListener comes back on every page change.
            fragment.showFab();
            fragment.updateTabColors(position);
            if (tabsInterface != null) {
                tabsInterface.onTabShown();
            }
        }
    }
}
