/*
 * Binds a row's four views into a RaiseQueryAdapter.ViewHolder by resource id, and clears them
 * again on reset. findRequiredView fails when an id is absent from the row, and castView converts
 * each view to the field's declared type. So these ids must match the row layout, and the holder's
 * fields must match the view types.
 */
package com.dravevan.prime.queries;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.dravevan.prime.R;

public class RaiseQueryAdapter$ViewHolder$$ViewInjector<T extends RaiseQueryAdapter.ViewHolder> implements ButterKnife.Injector<T> {
	@Override public void inject(final Finder finder, final T target, Object source) {
			View view;
			view = finder.findRequiredView(source, R.id.query_type_radio_button, "field 'queryTypeRadioButton'");
			target.queryTypeRadioButton = finder.castView(view, R.id.query_type_radio_button, "field 'queryTypeRadioButton'");
			view = finder.findRequiredView(source, R.id.query_content, "field 'queryContentEditText'");
			target.queryContentEditText = finder.castView(view, R.id.query_content, "field 'queryContentEditText'");
			view = finder.findRequiredView(source, R.id.query_content_parent_layout, "field 'queryContentLayout'");
			target.queryContentLayout = finder.castView(view, R.id.query_content_parent_layout, "field 'queryContentLayout'");
			view = finder.findRequiredView(source, R.id.btn_submit, "field 'submitButton'");
			target.submitButton = finder.castView(view, R.id.btn_submit, "field 'submitButton'");
	}
  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override public void reset(T target) {
      target.queryTypeRadioButton = null;
      target.queryContentEditText = null;
      target.queryContentLayout = null;
      target.submitButton = null;
  }
}
