package com.dravevan.prime.locker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PasswordDialog$$ViewInjector$1 extends DebouncingOnClickListener {
    final PasswordDialog$$ViewInjector injector;
    final PasswordDialog target;

    PasswordDialog$$ViewInjector$1(PasswordDialog$$ViewInjector injector, PasswordDialog target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onConfirm(view);
    }
}
