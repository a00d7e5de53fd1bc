/*
 * Gives typed access to the signup_username layout, whose root view is a LoginEditTextScreen. The
 * inflate overloads inflate the layout and hand the result to bind, which casts the root and
 * stores it twice: once as the root and once as the public screen field.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrinex.login.view.LoginEditTextScreen;
import com.evrinex.mobilize.R;

public final class SignupUsernameBinding implements ViewBinding {
  @NonNull
  private final LoginEditTextScreen rootView;

  /**
   * The same object as rootView, because bind passes the one cast root for both constructor
   * arguments.
   */
  @NonNull
  public final LoginEditTextScreen screen;

  private SignupUsernameBinding(@NonNull LoginEditTextScreen rootView,
      @NonNull LoginEditTextScreen screen) {
    this.rootView = rootView;
    this.screen = screen;
  }

  @Override
  @NonNull
  public LoginEditTextScreen getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.signup_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupUsernameBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException naming rootView, before the cast
    // can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LoginEditTextScreen screen = (LoginEditTextScreen) rootView;

    return new SignupUsernameBinding((LoginEditTextScreen) rootView, screen);
  }
}
