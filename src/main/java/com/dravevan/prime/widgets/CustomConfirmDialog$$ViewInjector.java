/*
 * Binds CustomConfirmDialog's message and its two button views from the inflated layout to the
 * dialog's fields, and clears those fields in reset. CustomConfirmDialog's constructor runs inject
 * right after setContentView.
 */
package com.dravevan.prime.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.dravevan.prime.R;

public class CustomConfirmDialog$$ViewInjector<T extends CustomConfirmDialog> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    // Each required lookup fails when the id is missing from source, and castView casts to the
    // field's type, so a layout without any one of these ids stops the dialog's construction.
    view = finder.findRequiredView(source, R.id.dialog_text, "field 'messageText'");
    target.messageText = finder.castView(view, R.id.dialog_text, "field 'messageText'");
    view = finder.findRequiredView(source, R.id.btn_yes, "field 'yesButton'");
    target.yesButton = finder.castView(view, R.id.btn_yes, "field 'yesButton'");
    view = finder.findRequiredView(source, R.id.btn_no, "field 'noButton'");
    target.noButton = finder.castView(view, R.id.btn_no, "field 'noButton'");
  }

  /**
   * Drops the view references only; the views themselves are untouched.
   */
  @Override public void reset(T target) {
    target.messageText = null;
    target.yesButton = null;
    target.noButton = null;
  }
}
