package com.dravevan.prime.locker;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class PasswordDialog$$ViewInjector<T extends PasswordDialog> implements Injector<T> {

    @Override
    public void inject(Finder finder, T target, Object source) {
        target.passwordText = (EditText) finder.castView((View) finder.findRequiredView(source, 2131689767, "field 'passwordText'"), 2131689767,
                "field 'passwordText'");
        target.passwordTitle = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689766, "field 'passwordTitle'"), 2131689766,
                "field 'passwordTitle'");
        ((View) finder.findRequiredView(source, 2131689768, "method 'onConfirm'"))
                .setOnClickListener(new ConfirmClickListener(this, target));
    }

    public void reset(T target) {
        target.passwordText = null;
        target.passwordTitle = null;
    }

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
