/*
 * Base activity that swaps fragments into R.id.main_fragment_container and records them on named
 * back-stack entries ("default" or "popup"). The back button goes first to the current
 * BaseFragment and then through the back stack. Subclasses supply getCurrentFragment().
 * commitFragment uses it to skip a replace when a fragment of the same class is already shown, and
 * onBackPressed uses it to find the fragment to ask. hideKeyboard is shared here for the
 * fragments' resume and pause calls.
 */
package com.dravevan.prime;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Returns true only when some view has focus and the input method manager reports that the
     * soft keyboard was hidden.
     */
    public boolean hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View viewFoucs = getCurrentFocus();

        // viewFoucs is null when no view has focus
        return viewFoucs != null && imm.hideSoftInputFromWindow(viewFoucs.getWindowToken(), 0);
    }

    public abstract Fragment getCurrentFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void popFragment() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            // Pops by the name of the bottom entry with POP_BACK_STACK_INCLUSIVE, so the matched
            // entry and everything above it go. When every entry is named "default", this clears
            // the whole stack.
            fm.popBackStack(fm.getBackStackEntryAt(0).getName(),
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public void showFragment(Fragment f, FragmentTransactionAnimationType animationType) {
        // Always adds to the back stack under the name "default".
        commitFragment(f, true, animationType, "default");
    }

    public void showFragment(Fragment f, FragmentTransactionAnimationType animationType, boolean isPopups) {
        // isPopups only changes the back-stack name to "popup". onBackPressed pops down to the
        // latest "default" entry, so back removes popup entries stacked on top of it.
        commitFragment(f, true, animationType, isPopups ? "popup" : "default");
    }

    @SuppressLint("NewApi")
    public void commitFragment(Fragment f, boolean isAddBackStack,
        FragmentTransactionAnimationType animateWith, String stackName) {

        // Holds the class string of the fragment now shown, or "" when there is none, so the first
        // fragment is always committed.
        String currentClassName = getCurrentFragment() != null ? getCurrentFragment().getClass().toString() : "";

        // Compares class names case-insensitively. A new instance of the class already on screen
        // is dropped without any transaction, even if its arguments differ.
        if (!f.getClass().toString().equalsIgnoreCase(currentClassName)) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (isAddBackStack) {
                transaction.addToBackStack(stackName);
            }

            // The four arguments are enter, exit, pop-enter and pop-exit. FROM_RIGHT animates all
            // four. The bottom, right-to-bottom and top types animate only entering and popping
            // out, and pass 0 (no animation) for the other two.
            if (animateWith == FragmentTransactionAnimationType.FROM_RIGHT) {
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                    R.anim.slide_in_left, R.anim.slide_out_right);
            } else if (animateWith == FragmentTransactionAnimationType.FROM_BOTTOM) {
                transaction.setCustomAnimations(R.anim.slide_in_bottom, 0, 0,
                    R.anim.slide_out_bottom);
            } else if (animateWith == FragmentTransactionAnimationType.FROM_RIGHT_TO_BOTTOM) {
                transaction.setCustomAnimations(R.anim.slide_in_right, 0, 0,
                    R.anim.slide_out_bottom);
            } else if (animateWith == FragmentTransactionAnimationType.FROM_TOP) {
                transaction.setCustomAnimations(R.anim.slide_in_top, 0, 0,
                    R.anim.slide_out_top);
            } else if (animateWith == FragmentTransactionAnimationType.FADE_IN) {
                // FADE_IN sets only enter and exit, so popping back uses no custom animation.
                transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            } else {
                // NONE, null or any value not listed falls back to the standard close transition.
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            }

            transaction.replace(R.id.main_fragment_container, f);
            transaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment currentFragment = getCurrentFragment();
        // A BaseFragment whose handleBackPress returns true consumes the press, and nothing else
        // runs.
        if (currentFragment instanceof BaseFragment && ((BaseFragment) currentFragment)
            .handleBackPress() == true) {
        } else {
            FragmentManager fm = getSupportFragmentManager();
            if (fm.getBackStackEntryCount() > 0) {
                // Pops every entry above the most recent "default" entry, which itself stays. This
                // returns false when the top entry is already "default" or no "default" entry
                // exists, and then the activity's own back handling runs.
                if (fm.popBackStackImmediate("default", 0) == false) {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Passed to showFragment or commitFragment to choose the animation set for the transaction.
     */
    public enum FragmentTransactionAnimationType {
        NONE,
        FROM_RIGHT,
        FROM_BOTTOM,
        FROM_TOP,
        FROM_RIGHT_TO_BOTTOM,
        FADE_IN,
    }
}
