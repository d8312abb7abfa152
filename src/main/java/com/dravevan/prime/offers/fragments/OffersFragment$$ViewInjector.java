/*
 * Fills the offers screen's pager, create button, tab strip and title fields from the inflated
 * layout, on top of the base injector's bindings. It also sends clicks on the header menu icon to
 * openNavigationDrawer. The menu icon is required as well but is not stored in a field, so reset
 * clears only the four stored fields.
 */
package com.dravevan.prime.offers.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevan.prime.BaseFragment$$ViewInjector;
import com.dravevan.prime.R;

public class OffersFragment$$ViewInjector<T extends OffersFragment> extends BaseFragment$$ViewInjector<T> {

  @Override
  public void inject(Finder finder, final T fragment, Object source) {
    super.inject(finder, fragment, source);

    // Each castView checks the found view against the field's type. The description names the
    // field, so that name appears in the failure message.
    fragment.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
    fragment.fabCreateOffer = finder.castView(finder.findRequiredView(source, R.id.fab_create_offer, "field 'mFabCreateOffer'"), R.id.fab_create_offer, "field 'mFabCreateOffer'");
    fragment.tabStrip = finder.castView(finder.findRequiredView(source, R.id.offer_tabs, "field 'mTabsIndicator'"), R.id.offer_tabs, "field 'mTabsIndicator'");
    fragment.actionTitle = finder.castView(finder.findRequiredView(source, R.id.actionview_title, "field 'mActionViewTitle'"), R.id.actionview_title, "field 'mActionViewTitle'");
    ((View) finder.findRequiredView(source, R.id.actionview_menu, "method 'openNavigationDrawer'"))
        .setOnClickListener(new MenuClickListener(this, fragment));
  }

  @Override
  public void reset(T fragment) {
    super.reset(fragment);
    fragment.viewPager = null;
    fragment.fabCreateOffer = null;
    fragment.tabStrip = null;
    fragment.actionTitle = null;
  }

  /**
   * Debounced, so taps that arrive before the listener re-arms do not open the drawer again.
   */
  static class MenuClickListener extends DebouncingOnClickListener {

    final OffersFragment$$ViewInjector injector;
    final OffersFragment fragment;

    MenuClickListener(OffersFragment$$ViewInjector injector, OffersFragment fragment) {
      this.injector = injector;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
      fragment.openNavigationDrawer();
    }
  }
}
