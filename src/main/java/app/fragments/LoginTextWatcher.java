/*
 * After every text edit, re-checks whether the login button may be pressed. It takes the current
 * email and password text from the fragment's binding and passes both to the view model's
 * areCredentialsPresent. The button's enabled state is set to that result. The watcher ignores the
 * before-change and on-change callbacks.
 */
package app.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zalsator.android.fragments.LoginFragment;

public final class LoginTextWatcher implements TextWatcher {

  public final LoginFragment fragment;

  public LoginTextWatcher(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public final void afterTextChanged(Editable s) {
    View mLoginBtn = null;
    // A missing binding leaves the button null, so nothing is touched until a view exists.
    if (fragment.binding != null)
      mLoginBtn = fragment.binding.loginButton;
    if (mLoginBtn != null) {
      // Both inputs are passed on every call, so emptying either field changes the result even
      // when the other field was the one edited.
      mLoginBtn.setEnabled(fragment.getViewModel()
          .areCredentialsPresent(
              String.valueOf(fragment.binding == null || fragment.binding.emailInput == null ? null : fragment.binding.emailInput.getText()),
              String.valueOf(fragment.binding == null || fragment.binding.passwordInput == null ? null : fragment.binding.passwordInput.getText()))
      );
    }
  }
}
