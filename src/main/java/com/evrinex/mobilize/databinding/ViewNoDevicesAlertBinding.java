/*
 * Binds the view_no_devices_alert layout, a RelativeLayout root with one TextView child, to typed
 * fields. bind looks up tv_no_devices_question by ID. It then exposes the root through both
 * getRoot and viewNoDevicesAlert, so those two refer to the same object.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class ViewNoDevicesAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvNoDevicesQuestion;

  /**
   * Not a child lookup: bind assigns the root view itself here.
   */
  @NonNull
  public final RelativeLayout viewNoDevicesAlert;

  private ViewNoDevicesAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvNoDevicesQuestion, @NonNull RelativeLayout viewNoDevicesAlert) {
    this.rootView = rootView;
    this.tvNoDevicesQuestion = tvNoDevicesQuestion;
    this.viewNoDevicesAlert = viewNoDevicesAlert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoDevicesAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoDevicesAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. addView attaches the view when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_no_devices_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoDevicesAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_no_devices_question;
      TextView tvNoDevicesQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDevicesQuestion == null) {
        break missingId;
      }

      // No lookup is needed because this field is the root itself. So the only way to break out of
      // the block is a missing tv_no_devices_question.
      RelativeLayout viewNoDevicesAlert = (RelativeLayout) rootView;

      return new ViewNoDevicesAlertBinding((RelativeLayout) rootView, tvNoDevicesQuestion,
          viewNoDevicesAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
