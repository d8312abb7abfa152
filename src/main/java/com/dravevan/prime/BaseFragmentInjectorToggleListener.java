/*
 * Debounced click handler for the on/off toggle. It forwards to the fragment's onToggleClick,
 * which asks for confirmation, and doClick does not read the stored injector.
 */
package com.dravevan.prime;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BaseFragmentInjectorToggleListener extends DebouncingOnClickListener {
	final BaseFragment$$ViewInjector injector;
	final BaseFragment fragment;

	BaseFragmentInjectorToggleListener(BaseFragment$$ViewInjector targetInjector,
			BaseFragment target) {
		injector = targetInjector;
		fragment = target;
	}

	@Override
	public void doClick(View view) {
        fragment.onToggleClick(view);
	}
}
