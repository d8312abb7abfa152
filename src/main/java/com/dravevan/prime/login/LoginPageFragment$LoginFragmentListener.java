package com.dravevan.prime.login;

/**
 * Implemented by the host activity. It is called once the login session and user data are stored.
 */
public interface LoginPageFragment$LoginFragmentListener
{
  void onLoginComplete();
}
