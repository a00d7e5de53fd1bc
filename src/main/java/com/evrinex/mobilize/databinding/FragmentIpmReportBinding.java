/*
 * Wraps the inflated fragment_ipm_report layout, whose root is a CardView, and exposes three
 * required children plus the root. inflate creates the tree and passes it to bind, which checks
 * each id in order and throws naming the first one missing.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class FragmentIpmReportBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, since bind casts the root and passes it twice; exposed publicly
   * because rootView itself is private.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView createButton;

  @NonNull
  public final TextView reportText;

  @NonNull
  public final RelativeLayout weatherReport;

  private FragmentIpmReportBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView createButton, @NonNull TextView reportText,
      @NonNull RelativeLayout weatherReport) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.createButton = createButton;
    this.reportText = reportText;
    this.weatherReport = weatherReport;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIpmReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIpmReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ipm_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIpmReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException even when every child id is present.
      CardView cardView = (CardView) rootView;

      // Only the three children are looked up; the card itself comes from the root, not from an id
      // search.
      id = R.id.create_button;
      TextView createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.report_text;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      id = R.id.weatherReport;
      RelativeLayout weatherReport = ViewBindings.findChildViewById(rootView, id);
      if (weatherReport == null) {
        break missingId;
      }

      // Both CardView arguments are the same root view.
      return new FragmentIpmReportBinding((CardView) rootView, cardView, createButton, reportText,
          weatherReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
