/*
 * Binds the title and icon views of a drawer row onto a NavigationDrawerAdapter.ViewHolder, and
 * sets them back to null in reset.
 */
package com.dravevan.prime.navigation;

import android.view.View;

import butterknife.ButterKnife;

import com.dravevan.prime.R;

public class NavigationDrawerAdapter$ViewHolder$$ViewInjector<T extends NavigationDrawerAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id instead of returning null, so both fields are set
    // once inject returns.
    view = finder.findRequiredView(source, R.id.title, "field 'tvName'");
    target.nameView = finder.castView(view, R.id.title, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.icon, "field 'ivIcon'");
    target.iconView = finder.castView(view, R.id.icon, "field 'ivIcon'");
  }

  @Override public void reset(T target) {
    target.nameView = null;
    target.iconView = null;
  }
}
