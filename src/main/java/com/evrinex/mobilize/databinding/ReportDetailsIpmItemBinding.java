/*
 * Binds the report_details_ipm_item layout: a RelativeLayout root holding an icon, a names text, a
 * values text, a values container and a separator view. inflate creates the tree without attaching
 * it, optionally adds it to a parent, and hands the root to bind. bind fetches the five views by
 * ID in order and throws on the first one it cannot find, so the private constructor only ever
 * receives a full set.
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

public final class ReportDetailsIpmItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView icon;

  @NonNull
  public final TextView names;

  @NonNull
  public final TextView values;

  @NonNull
  public final RelativeLayout valuesContainer;

  @NonNull
  public final View viewSep;

  /**
   * Only bind calls this, after every lookup has succeeded; the fields never change afterwards.
   */
  private ReportDetailsIpmItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView icon,
      @NonNull TextView names, @NonNull TextView values,
      @NonNull RelativeLayout valuesContainer, @NonNull View viewSep) {
    this.rootView = rootView;
    this.icon = icon;
    this.names = names;
    this.values = values;
    this.valuesContainer = valuesContainer;
    this.viewSep = viewSep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDetailsIpmItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout params declared on the root are not applied until the caller adds
    // the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDetailsIpmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_details_ipm_item, parent, false);
    // A true flag with a null parent fails in addView, so a parent must be given whenever
    // attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDetailsIpmItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // Order matters for the error: if icon and names are found but values is absent, id is
    // R.id.values when the block is left, and values_container and view_sep are never looked up.
    missingId: {
      id = R.id.icon;
      TextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.names;
      TextView names = ViewBindings.findChildViewById(rootView, id);
      if (names == null) {
        break missingId;
      }

      id = R.id.values;
      TextView values = ViewBindings.findChildViewById(rootView, id);
      if (values == null) {
        break missingId;
      }

      id = R.id.values_container;
      // The result is typed as RelativeLayout, so the view under values_container must be that
      // class or a subclass, or the assignment fails with ClassCastException.
      RelativeLayout valuesContainer = ViewBindings.findChildViewById(rootView, id);
      if (valuesContainer == null) {
        break missingId;
      }

      id = R.id.view_sep;
      View viewSep = ViewBindings.findChildViewById(rootView, id);
      if (viewSep == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout for this cast to succeed.
      return new ReportDetailsIpmItemBinding((RelativeLayout) rootView, icon, names, values,
          valuesContainer, viewSep);
    }
    // id still holds the ID that failed, which getResourceName converts to a resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
