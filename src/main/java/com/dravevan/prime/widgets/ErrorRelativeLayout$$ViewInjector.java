package com.dravevan.prime.widgets;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.dravevan.prime.R;

public class ErrorRelativeLayout$$ViewInjector<T extends ErrorRelativeLayout> implements Injector<T> {
  /**
   * Every field is looked up by the same id twice. All seven ids must exist in the layout inflated
   * by ErrorRelativeLayout, since applyError uses orText and both main buttons directly.
   */
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_error_heading, "field 'mErrorHeadingTextView'");
    target.headingText = finder.castView(view, R.id.tv_error_heading, "field 'mErrorHeadingTextView'");
    view = finder.findRequiredView(source, R.id.tv_error_text, "field 'mErrorTextView'");
    target.errorText = finder.castView(view, R.id.tv_error_text, "field 'mErrorTextView'");
    view = finder.findRequiredView(source, R.id.tv_error_or_text, "field 'mErrorOrTextView'");
    target.orText = finder.castView(view, R.id.tv_error_or_text, "field 'mErrorOrTextView'");
    view = finder.findRequiredView(source, R.id.iv_error_image, "field 'mErrorImageView'");
    target.imageView = finder.castView(view, R.id.iv_error_image, "field 'mErrorImageView'");
    view = finder.findRequiredView(source, R.id.btn_error_retry, "field 'mRefreshButton'");
    target.refreshButton = finder.castView(view, R.id.btn_error_retry, "field 'mRefreshButton'");
    view = finder.findRequiredView(source, R.id.btn_error_hollow, "field 'mHollowButton'");
    target.hollowButton = finder.castView(view, R.id.btn_error_hollow, "field 'mHollowButton'");
    view = finder.findRequiredView(source, R.id.btn_error_optional, "field 'mOptionalButton'");
    target.optionalButton = finder.castView(view, R.id.btn_error_optional, "field 'mOptionalButton'");
  }

  /**
   * Clears all seven views. After this, any setError call would fail on the first view it touches
   * without a null check.
   */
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
