package com.dravevan.prime.widgets;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class ErrorRelativeLayout$$ViewInjector<T extends ErrorRelativeLayout> implements Injector<T> {
  /**
   * Every field is looked up by the same id twice. All seven ids must exist in the layout inflated
   * by ErrorRelativeLayout, since applyError uses orText and both main buttons directly.
   */
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689744, "field 'mErrorHeadingTextView'");
    target.headingText = finder.castView(view, 2131689744, "field 'mErrorHeadingTextView'");
    view = finder.findRequiredView(source, 2131689745, "field 'mErrorTextView'");
    target.errorText = finder.castView(view, 2131689745, "field 'mErrorTextView'");
    view = finder.findRequiredView(source, 2131689748, "field 'mErrorOrTextView'");
    target.orText = finder.castView(view, 2131689748, "field 'mErrorOrTextView'");
    view = finder.findRequiredView(source, 2131689743, "field 'mErrorImageView'");
    target.imageView = finder.castView(view, 2131689743, "field 'mErrorImageView'");
    view = finder.findRequiredView(source, 2131689749, "field 'mRefreshButton'");
    target.refreshButton = finder.castView(view, 2131689749, "field 'mRefreshButton'");
    view = finder.findRequiredView(source, 2131689750, "field 'mHollowButton'");
    target.hollowButton = finder.castView(view, 2131689750, "field 'mHollowButton'");
    view = finder.findRequiredView(source, 2131689747, "field 'mOptionalButton'");
    target.optionalButton = finder.castView(view, 2131689747, "field 'mOptionalButton'");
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
