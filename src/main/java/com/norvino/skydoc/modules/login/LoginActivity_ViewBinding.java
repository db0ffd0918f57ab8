/*
 * Binds LoginActivity's form, error and progress views and routes two button clicks to the
 * activity's handlers. The one-argument constructor searches the window's decor view. The
 * two-argument one fills the fields and keeps both button views so unbind can remove their
 * listeners. After unbind the fields are null and the buttons no longer call back.
 */
package com.norvino.skydoc.modules.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvino.skydoc.R;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can detach the listener set on this button.
   */
  private View loginButtonView;

  private View restorePasswordButtonView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The layout must already be set on the window; otherwise the required lookups under the decor
    // view throw.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.loginFormContainer = Utils.findRequiredView(source, R.id.loginFormContainer, "field 'loginFormContainer'");
    target.progressContainer = Utils.findRequiredView(source, R.id.progressContainer, "field 'progressContainer'");
    target.userNameInputView = Utils.findRequiredViewAsType(source, R.id.userNameInputView, "field 'userNameInputView'", EditText.class);
    target.passwordInputView = Utils.findRequiredViewAsType(source, R.id.passwordInputView, "field 'passwordInputView'", EditText.class);
    target.userNameError = Utils.findRequiredViewAsType(source, R.id.userNameError, "field 'userNameError'", TextView.class);
    target.passwordError = Utils.findRequiredViewAsType(source, R.id.passwordError, "field 'passwordError'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressStatus = Utils.findRequiredViewAsType(source, R.id.progressStatus, "field 'progressStatus'", TextView.class);
    // Found as a plain View; the string names the handler for error messages.
    view = Utils.findRequiredView(source, R.id.loginButton, "method 'onLoginButtonClick$app_release'");
    loginButtonView = view;
    // The debouncing listener ignores further clicks until the main thread runs the re-enable step
    // it posts, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLoginButtonClick$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.restorePasswordButton, "method 'onRestorePasswordButtonClick$app_release'");
    restorePasswordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRestorePasswordButtonClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginFormContainer = null;
    target.progressContainer = null;
    target.userNameInputView = null;
    target.passwordInputView = null;
    target.userNameError = null;
    target.passwordError = null;
    target.progressBar = null;
    target.progressStatus = null;

    // Dropping the listeners removes the anonymous classes' references to target, so the buttons
    // stop holding the activity.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    restorePasswordButtonView.setOnClickListener(null);
    restorePasswordButtonView = null;
  }
}
