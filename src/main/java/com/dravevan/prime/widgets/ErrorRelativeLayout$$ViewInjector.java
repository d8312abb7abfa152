/*
 * Binds ErrorRelativeLayout's heading, message, "or" text, image and three buttons to its fields
 * from the merged error layout, and nulls them in reset. ErrorRelativeLayout.init runs inject
 * right after inflating, so every later setter relies on these seven fields.
 */
package com.dravevan.prime.widgets;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.dravevan.prime.R;

public class ErrorRelativeLayout$$ViewInjector<T extends ErrorRelativeLayout> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when an id is absent, and castView fails
    // when a view is not of the field's type. The layout must therefore hold all seven ids with
    // matching classes: TextView for the first three, ImageView for the image and Button for the
    // three buttons.
    view = finder.findRequiredView(source, R.id.tv_error_heading, "field 'headingText'");
    target.headingText = finder.castView(view, R.id.tv_error_heading, "field 'headingText'");
    view = finder.findRequiredView(source, R.id.tv_error_text, "field 'errorText'");
    target.errorText = finder.castView(view, R.id.tv_error_text, "field 'errorText'");
    view = finder.findRequiredView(source, R.id.tv_error_or_text, "field 'orText'");
    target.orText = finder.castView(view, R.id.tv_error_or_text, "field 'orText'");
    view = finder.findRequiredView(source, R.id.iv_error_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_error_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.btn_error_retry, "field 'refreshButton'");
    target.refreshButton = finder.castView(view, R.id.btn_error_retry, "field 'refreshButton'");
    view = finder.findRequiredView(source, R.id.btn_error_hollow, "field 'hollowButton'");
    target.hollowButton = finder.castView(view, R.id.btn_error_hollow, "field 'hollowButton'");
    view = finder.findRequiredView(source, R.id.btn_error_optional, "field 'optionalButton'");
    target.optionalButton = finder.castView(view, R.id.btn_error_optional, "field 'optionalButton'");
  }

  @Override public void reset(T target) {
    target.headingText = null;
    target.errorText = null;
    target.orText = null;
    target.imageView = null;
    target.refreshButton = null;
    target.hollowButton = null;
    target.optionalButton = null;
  }
}
