/*
 * Binds a progress-dialog layout with a RelativeLayout root and two TextViews. bind casts the root
 * first and stores it both as complianceLayout and as rootView. It then finds tv_progress_bar and
 * update_title, throwing on the first one absent. inflate loads R.layout.layout_progress_dialog
 * and delegates to bind.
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

public final class LayoutProgressDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same view as rootView; both are filled from the one cast in bind.
   */
  @NonNull
  public final RelativeLayout complianceLayout;

  @NonNull
  public final TextView tvProgressBar;

  @NonNull
  public final TextView updateTitle;

  private LayoutProgressDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout complianceLayout, @NonNull TextView tvProgressBar,
      @NonNull TextView updateTitle) {
    this.rootView = rootView;
    this.complianceLayout = complianceLayout;
    this.tvProgressBar = tvProgressBar;
    this.updateTitle = updateTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressDialogBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup. A root of the wrong type fails with ClassCastException
    // even if all children exist, and a missing child is never reported for such a root.
    RelativeLayout complianceLayout = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_progress_bar;
      TextView tvProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressBar == null) {
        break missingId;
      }

      id = R.id.update_title;
      TextView updateTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      // The second cast repeats the first on the same object; both must succeed for the binding to
      // exist.
      return new LayoutProgressDialogBinding((RelativeLayout) rootView, complianceLayout,
          tvProgressBar, updateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
