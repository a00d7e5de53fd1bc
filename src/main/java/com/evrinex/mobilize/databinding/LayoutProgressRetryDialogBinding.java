/*
 * Binds a progress dialog with retry and cancel actions: a RelativeLayout root plus four TextViews
 * for cancel, progress, retry and title. bind stores the root twice, as rootView and as
 * complianceLayout, and resolves the four children in a fixed order. The first absent child stops
 * the search, and its resource name goes into a NullPointerException. inflate loads
 * R.layout.layout_progress_retry_dialog and delegates to bind.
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

public final class LayoutProgressRetryDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout complianceLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvProgressBar;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView updateTitle;

  private LayoutProgressRetryDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout complianceLayout, @NonNull TextView tvCancel,
      @NonNull TextView tvProgressBar, @NonNull TextView tvRetry, @NonNull TextView updateTitle) {
    this.rootView = rootView;
    this.complianceLayout = complianceLayout;
    this.tvCancel = tvCancel;
    this.tvProgressBar = tvProgressBar;
    this.tvRetry = tvRetry;
    this.updateTitle = updateTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressRetryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressRetryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation so the inflater returns the layout's own root.
    // Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_progress_retry_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressRetryDialogBinding bind(@NonNull View rootView) {
    // The cast comes before the labelled block, so a wrong root type fails here, ahead of any
    // missing-id check.
    RelativeLayout complianceLayout = (RelativeLayout) rootView;

    int id;
    // Lookups run tv_cancel, tv_progress_bar, tv_retry, update_title. If both tv_retry and
    // update_title are missing, only tv_retry is reported because the break happens there.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_progress_bar;
      TextView tvProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.update_title;
      TextView updateTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      return new LayoutProgressRetryDialogBinding((RelativeLayout) rootView, complianceLayout,
          tvCancel, tvProgressBar, tvRetry, updateTitle);
    }
    // id still holds the view that was not found when control reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
