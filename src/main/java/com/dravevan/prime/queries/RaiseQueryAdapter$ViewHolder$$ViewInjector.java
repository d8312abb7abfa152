package com.dravevan.prime.queries;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

/**
 * Binds each ViewHolder field. The view is first looked up in source, then assigned to its typed
 * field.
 */
public class RaiseQueryAdapter$ViewHolder$$ViewInjector<T extends RaiseQueryAdapter.ViewHolder> implements ButterKnife.Injector<T> {
	@Override public void inject(final Finder finder, final T target, Object source) {
			View view;
			view = finder.findRequiredView(source, 2131689769, "field 'queryTypeRadioButton'");
			target.queryTypeRadioButton = finder.castView(view, 2131689769, "field 'queryTypeRadioButton'");
			view = finder.findRequiredView(source, 2131689771, "field 'queryContentEditText'");
			target.queryContentEditText = finder.castView(view, 2131689771, "field 'queryContentEditText'");
			view = finder.findRequiredView(source, 2131689770, "field 'queryContentLayout'");
			target.queryContentLayout = finder.castView(view, 2131689770, "field 'queryContentLayout'");
			view = finder.findRequiredView(source, 2131689772, "field 'submitButton'");
			target.submitButton = finder.castView(view, 2131689772, "field 'submitButton'");
	}
  /**
   * Clears every bound view so the holder no longer refers to them after reset.
   */
  @Override public void reset(T target) {
      target.queryTypeRadioButton = null;
      target.queryContentEditText = null;
      target.queryContentLayout = null;
      target.submitButton = null;
  }
}
