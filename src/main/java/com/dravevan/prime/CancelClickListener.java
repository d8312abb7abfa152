/*
 * Runs when the user declines the confirm dialog. It flips the toggle back to the opposite of its
 * current checked state, undoing the click's flip, and updates the status text.
 */
package com.dravevan.prime;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final BaseFragment fragment;

	CancelClickListener(BaseFragment targetFragment) {
		fragment = targetFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.setToggleChecked(fragment.toggle.isChecked() ? false : true);
	}
}
