package com.dravevan.prime.login;

import android.view.KeyEvent;
import android.widget.TextView;

class LoginPageFragment$1
  implements TextView.OnEditorActionListener
{
  final LoginPageFragment fragment;

  LoginPageFragment$1(LoginPageFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
  {
    // 6 is EditorInfo.IME_ACTION_DONE
    if (actionId == 6) {
      this.fragment.attemptLogin();
    }
    // Returning false does not consume the action, so the default handling still runs.
    return false;
  }
}
