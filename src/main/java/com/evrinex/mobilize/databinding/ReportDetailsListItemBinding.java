/*
 * Gives typed access to the three child views of report_details_list_item: a names text, a values
 * text and a separator view under a RelativeLayout root. inflate builds the layout detached,
 * attaches it to a parent only on request, and passes the root to bind. bind looks up each view by
 * ID and throws a NullPointerException naming the first missing one, so any binding it returns has
 * every field set.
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

public final class ReportDetailsListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView names;

  @NonNull
  public final TextView values;

  @NonNull
  public final View viewSep;

  /**
   * Private; instances are created only by bind once all three views are found.
   */
  private ReportDetailsListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView names,
      @NonNull TextView values, @NonNull View viewSep) {
    this.rootView = rootView;
    this.names = names;
    this.values = values;
    this.viewSep = viewSep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDetailsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDetailsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent, if present, only shapes layout params, and
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.report_details_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDetailsListItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // With only three lookups, a missing values view, for example, leaves id at R.id.values, so
    // view_sep is skipped and the message names values.
    missingId: {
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

      id = R.id.view_sep;
      View viewSep = ViewBindings.findChildViewById(rootView, id);
      if (viewSep == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new ReportDetailsListItemBinding((RelativeLayout) rootView, names, values, viewSep);
    }
    // Runs only after a break out of the block; getResourceName maps the failing int ID to its
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
