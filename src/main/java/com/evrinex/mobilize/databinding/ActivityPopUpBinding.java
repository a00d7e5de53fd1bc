/*
 * Gives typed, non-null references to the text view and three buttons of the activity_pop_up
 * layout, whose root is a LinearLayout. Both inflate overloads end in bind. bind looks each child
 * up by id and builds the object only when all four are found; otherwise it throws a
 * NullPointerException naming the first view it could not find.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class ActivityPopUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  private ActivityPopUpBinding(@NonNull LinearLayout rootView, @NonNull TextView alertText,
      @NonNull Button firstButton, @NonNull Button secondButton, @NonNull Button thirdButton) {
    this.rootView = rootView;
    this.alertText = alertText;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done separately, so bind
    // always gets the layout's own root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopUpBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break from any lookup lets the code below name that view.
    // For example, with second_button absent the message ends in its resource name, such as
    // package:id/second_button.
    missingId: {
      id = R.id.alert_text;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.first_button;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.third_button;
      Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new ActivityPopUpBinding((LinearLayout) rootView, alertText, firstButton,
          secondButton, thirdButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
