/*
 * Holds typed references to the views of the fragment_wilting_threshold layout: a RelativeLayout
 * root with a nested title bar binding, a counter seek bar, a switch, a scroll view, text views
 * and separators. Callers either inflate the layout through one of the two inflate methods or pass
 * an already inflated tree to bind. Both paths end in bind, which looks up every required id and
 * builds the instance only if all are found. All fields are final, so a binding stays tied to the
 * one view tree it was built from.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.widget.CounterSeekBar;

public final class FragmentWiltingThresholdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a plain view: the included title bar gets its own binding object, which bind creates from
   * the view found under layout_header.
   */
  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  @NonNull
  public final LinearLayout pagination;

  @NonNull
  public final CounterSeekBar sblWiltingThreshold;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwitchCompat tbWiltingThreshold;

  @NonNull
  public final View viewBoundary;

  @NonNull
  public final TextView wilting;

  @NonNull
  public final TextView wiltingThreshold;

  @NonNull
  public final TextView wiltingThresholdDesc;

  @NonNull
  public final View windTextSeparator;

  /**
   * Private so that instances come only from bind, which has already checked that no argument is
   * null.
   */
  private FragmentWiltingThresholdBinding(@NonNull RelativeLayout rootView,
      @NonNull ReportTitleBarBinding layoutHeader, @NonNull LinearLayout pagination,
      @NonNull CounterSeekBar sblWiltingThreshold, @NonNull ScrollView scrollView,
      @NonNull SwitchCompat tbWiltingThreshold, @NonNull View viewBoundary,
      @NonNull TextView wilting, @NonNull TextView wiltingThreshold,
      @NonNull TextView wiltingThresholdDesc, @NonNull View windTextSeparator) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.pagination = pagination;
    this.sblWiltingThreshold = sblWiltingThreshold;
    this.scrollView = scrollView;
    this.tbWiltingThreshold = tbWiltingThreshold;
    this.viewBoundary = viewBoundary;
    this.wilting = wilting;
    this.wiltingThreshold = wiltingThreshold;
    this.wiltingThresholdDesc = wiltingThresholdDesc;
    this.windTextSeparator = windTextSeparator;
  }

  /**
   * Returns the RelativeLayout the layout was inflated into, narrowed from the View type that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FragmentWiltingThresholdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWiltingThresholdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent is used only so the
    // root receives layout params suited to it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_wilting_threshold, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWiltingThresholdBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; when a lookup fails, control leaves the labeled block with id
    // still set to that id, and the error message then names it.
    int id;
    missingId: {
      id = R.id.layout_header;
      // findChildViewById searches below rootView rather than rootView itself, and returns null
      // when no view has the id.
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Wraps the included header view in its own binding so callers reach its children through
      // layoutHeader.
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.pagination;
      // The lookup returns a generic type, so an id that resolves to a view of another class fails
      // with a ClassCastException at this assignment rather than with the missing-view error.
      LinearLayout pagination = ViewBindings.findChildViewById(rootView, id);
      if (pagination == null) {
        break missingId;
      }

      id = R.id.sbl_wilting_threshold;
      CounterSeekBar sblWiltingThreshold = ViewBindings.findChildViewById(rootView, id);
      if (sblWiltingThreshold == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tb_wilting_threshold;
      SwitchCompat tbWiltingThreshold = ViewBindings.findChildViewById(rootView, id);
      if (tbWiltingThreshold == null) {
        break missingId;
      }

      id = R.id.view_boundary;
      View viewBoundary = ViewBindings.findChildViewById(rootView, id);
      if (viewBoundary == null) {
        break missingId;
      }

      id = R.id.wilting;
      TextView wilting = ViewBindings.findChildViewById(rootView, id);
      if (wilting == null) {
        break missingId;
      }

      id = R.id.wilting_threshold;
      TextView wiltingThreshold = ViewBindings.findChildViewById(rootView, id);
      if (wiltingThreshold == null) {
        break missingId;
      }

      id = R.id.wilting_threshold_desc;
      TextView wiltingThresholdDesc = ViewBindings.findChildViewById(rootView, id);
      if (wiltingThresholdDesc == null) {
        break missingId;
      }

      id = R.id.wind_text_separator;
      View windTextSeparator = ViewBindings.findChildViewById(rootView, id);
      if (windTextSeparator == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast assumes the layout root is a
      // RelativeLayout, and any other root type throws ClassCastException.
      return new FragmentWiltingThresholdBinding((RelativeLayout) rootView, binding_layoutHeader,
          pagination, sblWiltingThreshold, scrollView, tbWiltingThreshold, viewBoundary, wilting,
          wiltingThreshold, wiltingThresholdDesc, windTextSeparator);
    }
    // Lookups run in field order and stop at the first failure, so a tree lacking both pagination
    // and wilting reports only pagination.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the full resource name of the
    // id, in the package:type/entry form that getResourceName returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
