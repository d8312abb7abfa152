/*
 * Binds BaseFragment's action-bar views from a view source using optional lookups, so a layout
 * lacking one of these ids leaves that field null instead of failing. It also wires the toggle and
 * the settings view to debounced click listeners. The settings view gets a listener but no field.
 * reset() clears the four bound fields.
 */
package com.dravevan.prime;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class BaseFragment$$ViewInjector<T extends BaseFragment> implements Injector<T> {

	public void  inject(Finder finder, final T target, Object source) {
		View view;
		view = finder.findOptionalView(source, R.id.on_off_toggle_btn, null);
		// castView is handed the same view that was looked up. The quoted text only describes the
		// field in an error message, and the value lands in toggle.
		target.toggle = finder.castView(view, R.id.on_off_toggle_btn, "field 'mOnOffToggleButton'");
		if (view != null) {
			view.setOnClickListener(new BaseFragmentInjectorToggleListener(this, target));
		}
		target.toggleLayout = finder.castView(finder.findOptionalView(source, R.id.on_off_toggle_layout, null), R.id.on_off_toggle_layout, "field 'mOnOffToggleLinearLayout'");
		target.noInternetLayout = finder.castView(finder.findOptionalView(source, R.id.no_internet_action_bar, null), R.id.no_internet_action_bar, "field 'mNoInternetLinearLayout'");
		target.toggleText = finder.castView(finder.findOptionalView(source, R.id.on_off_toggle_text, null), R.id.on_off_toggle_text, "field 'mOnOffToggleText'");
		view = finder.findOptionalView(source, R.id.actionview_settings, null);
		if (view != null) {
			view.setOnClickListener(new BaseFragmentInjectorMenuListener(this, target));
		}
	}

	/**
	 * Only the fields are cleared; click listeners already set stay on their views.
	 */
	public void reset(T target) {
		target.toggle = null;
		target.toggleLayout = null;
		target.noInternetLayout = null;
		target.toggleText = null;
	}
}
