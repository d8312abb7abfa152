/*
 * Binds RaiseQueryPageFragment's views after the base fragment's own bindings run. It also wires
 * the retry and menu buttons to retryLoad and openNavigationDrawer. Every id must exist in the
 * source view, because findRequiredView is used for each one. reset runs the base reset and then
 * nulls the same five fields.
 */
package com.dravevan.prime.queries;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevan.prime.BaseFragment$$ViewInjector;
import com.dravevan.prime.R;

public class RaiseQueryPageFragment$$ViewInjector<T extends RaiseQueryPageFragment> extends BaseFragment$$ViewInjector<T> {
	@Override public void inject(final Finder finder, final T target, Object source) {
		super.inject(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.loader, "field 'progressLoaderLayout'");
		target.progressLoaderLayout = finder.castView(view, R.id.loader, "field 'progressLoaderLayout'");
		view = finder.findRequiredView(source, R.id.query_type_list_view, "field 'queryTypeListView'");
		target.queryTypeListView = finder.castView(view, R.id.query_type_list_view, "field 'queryTypeListView'");
		view = finder.findRequiredView(source, R.id.header_text, "field 'headerText'");
		target.headerText = finder.castView(view, R.id.header_text, "field 'headerText'");
		view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
		target.errorLayout = finder.castView(view, R.id.error_layout, "field 'errorLayout'");
		view = finder.findRequiredView(source, R.id.actionview_title, "field 'actionViewTitle'");
		target.actionViewTitle = finder.castView(view, R.id.actionview_title, "field 'actionViewTitle'");

		view = finder.findRequiredView(source, R.id.btn_error_retry, "method 'retryLoad'");
		// DebouncingOnClickListener routes the click through doClick, which calls the fragment
		// method. A second tap arriving in the same instant is dropped.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View v
				) {
					target.retryLoad();
				}
			});
		view = finder.findRequiredView(source, R.id.actionview_menu, "method 'openNavigationDrawer'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View v
				) {
					target.openNavigationDrawer();
				}
			});
	}

	/**
	 * Only the five fields are cleared here; the two click listeners stay set on their views.
	 */
	@Override public void reset(T target) {
		super.reset(target);

		target.progressLoaderLayout = null;
		target.queryTypeListView = null;
		target.headerText = null;
		target.errorLayout = null;
		target.actionViewTitle = null;
	}
}
