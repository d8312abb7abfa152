package com.dravevan.prime.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for the login button. The debouncing base drops repeated clicks that arrive in
 * quick succession.
 */
class LoginPageFragment$$ViewInjector$1
  extends DebouncingOnClickListener
{
  final LoginPageFragment$$ViewInjector injector;
  final LoginPageFragment fragment;

  LoginPageFragment$$ViewInjector$1(LoginPageFragment$$ViewInjector injector, LoginPageFragment fragment)
  {
    this.injector = injector;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view)
  {
    this.fragment.validateAndLogIn();
  }
}
