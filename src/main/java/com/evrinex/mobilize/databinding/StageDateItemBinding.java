/*
 * Binds the stage_date_item layout, a ConstraintLayout with three TextViews, to typed fields.
 * inflate creates the view tree and passes it to bind. bind resolves exclamation_icon, stage_date
 * and stage_label in that order and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class StageDateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exclamationIcon;

  @NonNull
  public final TextView stageDate;

  @NonNull
  public final TextView stageLabel;

  private StageDateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exclamationIcon, @NonNull TextView stageDate, @NonNull TextView stageLabel) {
    this.rootView = rootView;
    this.exclamationIcon = exclamationIcon;
    this.stageDate = stageDate;
    this.stageLabel = stageLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StageDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StageDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stage_date_item, parent, false);
    if (attachToParent) {
      // addView is reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StageDateItemBinding bind(@NonNull View rootView) {
    // Holds the ID being searched so the code after the block can name whichever view was missing.
    int id;
    missingId: {
      id = R.id.exclamation_icon;
      TextView exclamationIcon = ViewBindings.findChildViewById(rootView, id);
      if (exclamationIcon == null) {
        break missingId;
      }

      id = R.id.stage_date;
      TextView stageDate = ViewBindings.findChildViewById(rootView, id);
      if (stageDate == null) {
        break missingId;
      }

      id = R.id.stage_label;
      TextView stageLabel = ViewBindings.findChildViewById(rootView, id);
      if (stageLabel == null) {
        break missingId;
      }

      return new StageDateItemBinding((ConstraintLayout) rootView, exclamationIcon, stageDate,
          stageLabel);
    }
    // getResourceName turns the numeric ID into its resource name for the message; for example, a
    // missing stage_date yields a name ending in id/stage_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
