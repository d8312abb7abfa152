/*
 * Binds the password dialog's views for ButterKnife.inject. It looks up the password field and the
 * title by resource id and stores them in the target's fields. It then attaches a click listener
 * to the confirm button that calls the target's onConfirm. reset clears the two field references
 * but leaves the button listener in place.
 */
package com.dravevan.prime.locker;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevan.prime.R;

public class PasswordDialog$$ViewInjector<T extends PasswordDialog> implements Injector<T> {

    @Override
    public void inject(Finder finder, T target, Object source) {
        // findRequiredView throws when the id is absent from the inflated layout, so the content
        // view must already be set before inject runs.
        target.passwordText = finder.castView(finder.findRequiredView(source, R.id.passwordText, "field 'passwordText'"), R.id.passwordText,
                "field 'passwordText'");
        target.passwordTitle = finder.castView(finder.findRequiredView(source, R.id.password_title, "field 'passwordTitle'"), R.id.password_title,
                "field 'passwordTitle'");
        ((View) finder.findRequiredView(source, R.id.confirmButton, "method 'onConfirm'"))
                .setOnClickListener(new ConfirmClickListener(this, target));
    }

    public void reset(T target) {
        target.passwordText = null;
        target.passwordTitle = null;
    }

    /**
     * DebouncingOnClickListener drops a click that arrives right after another, so rapid taps on
     * confirm reach onConfirm once.
     */
    static class ConfirmClickListener extends DebouncingOnClickListener {
        final PasswordDialog$$ViewInjector injector;
        final PasswordDialog target;

        ConfirmClickListener(PasswordDialog$$ViewInjector injector, PasswordDialog target) {
            this.injector = injector;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            target.onConfirm(view);
        }
    }
}
