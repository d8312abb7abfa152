/*
 * Binds LoginPageFragment's views after the base injector has bound its own. It assigns the
 * password and username EditTexts to the fragment's fields and gives the login button a listener
 * that calls validateAndLogIn; reset clears the fields again. findRequiredView reports the quoted
 * binding name when the layout lacks that id.
 */
package com.dravevan.prime.login;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevan.prime.BaseFragment$$ViewInjector;
import com.dravevan.prime.R;

public class LoginPageFragment$$ViewInjector<T extends LoginPageFragment>
  extends BaseFragment$$ViewInjector<T>
{
  @Override
  public void inject(Finder finder, T target, Object source)
  {
    super.inject(finder, target, source);
    target.passwordField = finder.castView(finder.findRequiredView(source, R.id.password, "field 'mPassword'"), R.id.password, "field 'mPassword'");
    target.userNameField = finder.castView(finder.findRequiredView(source, R.id.username, "field 'mUserName'"), R.id.username, "field 'mUserName'");
    ((View)finder.findRequiredView(source, R.id.login_button, "method 'onClickLogIn'")).setOnClickListener(new LoginClickListener(this, target));
  }
  
  @Override
  public void reset(T target)
  {
    super.reset(target);
    // Nulling the fields drops the fragment's references to the views of the layout being torn
    // down.
    target.passwordField = null;
    target.userNameField = null;
  }

  /**
   * DebouncingOnClickListener filters out repeated clicks in quick succession, so one burst of
   * taps starts one validateAndLogIn.
   */
  static class LoginClickListener
    extends DebouncingOnClickListener
  {
    final LoginPageFragment$$ViewInjector injector;
    final LoginPageFragment fragment;

    LoginClickListener(LoginPageFragment$$ViewInjector injector, LoginPageFragment fragment)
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
}
