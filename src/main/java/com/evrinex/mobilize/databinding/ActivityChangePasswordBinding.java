/*
 * Gives typed access to the views of the change-password layout. inflate creates the layout and
 * passes its root to bind. bind looks up each required child by ID in a fixed order and builds the
 * binding only when every one is found. The first missing view ends the lookup with an exception
 * that names its ID. The root must be the layout's LinearLayout, because bind casts it.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

/**
 * Holds the views of activity_change_password; reportTitleBar is a nested ReportTitleBarBinding,
 * so its own required views are checked when this binding is built.
 */
public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView confirmPwdCrossIcon;

  @NonNull
  public final TextView crossIcon;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ReportTitleBarBinding reportTitleBar;

  @NonNull
  public final View viewUnderline;

  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull TextView confirmPwdCrossIcon, @NonNull TextView crossIcon,
      @NonNull EditText etConfirmPassword, @NonNull EditText etPassword,
      @NonNull ReportTitleBarBinding reportTitleBar, @NonNull View viewUnderline) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.confirmPwdCrossIcon = confirmPwdCrossIcon;
    this.crossIcon = crossIcon;
    this.etConfirmPassword = etConfirmPassword;
    this.etPassword = etPassword;
    this.reportTitleBar = reportTitleBar;
    this.viewUnderline = viewUnderline;
  }

  /**
   * Returns the same root view that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is this layout; it is added to parent below only
    // when requested.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup jumps out with id still set to its ID for the error message.
    missingId: {
      id = R.id.btn_next;
      // findChildViewById searches below the root, so required views may sit inside nested
      // containers.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.confirm_pwd_cross_icon;
      TextView confirmPwdCrossIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwdCrossIcon == null) {
        break missingId;
      }

      id = R.id.cross_icon;
      TextView crossIcon = ViewBindings.findChildViewById(rootView, id);
      if (crossIcon == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // The included title bar is found as a plain View and then wrapped in its own binding.
      id = R.id.report_title_bar;
      View reportTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (reportTitleBar == null) {
        break missingId;
      }
      // Binding the include at this point means a view missing inside the title bar throws from
      // ReportTitleBarBinding.bind before view_underline is checked.
      ReportTitleBarBinding binding_reportTitleBar = ReportTitleBarBinding.bind(reportTitleBar);

      id = R.id.view_underline;
      View viewUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderline == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded. The cast assumes the layout's root is a
      // LinearLayout.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, btnNext,
          confirmPwdCrossIcon, crossIcon, etConfirmPassword, etPassword, binding_reportTitleBar,
          viewUnderline);
    }
    // getResourceName gives the full resource name of the missing ID for the message, for example
    // one ending in id/et_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
