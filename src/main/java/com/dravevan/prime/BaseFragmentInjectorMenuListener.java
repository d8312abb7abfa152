/*
 * Debounced click handler for the settings view. It opens the fragment's popup menu anchored at
 * the clicked view, and doClick does not read the stored injector.
 */
package com.dravevan.prime;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BaseFragmentInjectorMenuListener extends DebouncingOnClickListener {
	final BaseFragment$$ViewInjector injector;
	final BaseFragment fragment;

	BaseFragmentInjectorMenuListener(BaseFragment$$ViewInjector targetInjector,
			BaseFragment target) {
		injector = targetInjector;
		fragment = target;
	}

	@Override
	public void doClick(View view) {
        fragment.showMenu(view);
	}
}
