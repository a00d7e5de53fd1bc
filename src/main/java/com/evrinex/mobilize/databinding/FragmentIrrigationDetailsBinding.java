/*
 * Inflates the fragment_irrigation_details layout and collects 22 required child views, plus the
 * root, into final fields, so callers use typed references instead of repeated lookups. Both
 * inflate overloads end in bind. bind looks up each ID in turn and wraps the tv_sensor_deleted
 * view in a LayoutSensorDeletedBinding. It builds an instance only once every lookup has
 * succeeded. The first ID that resolves to nothing stops the search and becomes a
 * NullPointerException naming that resource, so a returned binding never holds a null view.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.customfonts.ThreeDotView;

/**
 * Every field is assigned once in the private constructor, and the only call to that constructor
 * is in bind. Each reference therefore points into the same inflated tree that getRoot returns.
 */
public final class FragmentIrrigationDetailsBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it is given to RelativeLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ThreeDotView dotsIrrigationDuration;

  @NonNull
  public final ThreeDotView dotsIrrigationStatus;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final FrameLayout irrigationChartFragment;

  @NonNull
  public final TextView irrigationDropDown;

  @NonNull
  public final TextView irrigationHeading;

  @NonNull
  public final TextView irrigationHeadingGraph;

  @NonNull
  public final TextView irrigationHeadingSettings;

  @NonNull
  public final FrameLayout irrigationStaleSensorInfo;

  @NonNull
  public final TextView irrigationStatus;

  @NonNull
  public final TextView irrigationStatusText;

  @NonNull
  public final PercentRelativeLayout prlIrrigation;

  @NonNull
  public final RecyclerView recyclerIrrigationDetails;

  @NonNull
  public final RelativeLayout rlDurationText;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlIrrigationStatusText;

  @NonNull
  public final View sep;

  @NonNull
  public final TextView staleSensorIcon;

  /**
   * Holds a LayoutSensorDeletedBinding built from the view found under tv_sensor_deleted. The
   * included views are reached through that binding rather than through a plain View.
   */
  @NonNull
  public final LayoutSensorDeletedBinding tvSensorDeleted;

  @NonNull
  public final View view1;

  @NonNull
  public final View viewEnd;

  /**
   * Only stores references. The null checks have already run in bind, which is why every parameter
   * can be marked non-null.
   */
  private FragmentIrrigationDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ThreeDotView dotsIrrigationDuration, @NonNull ThreeDotView dotsIrrigationStatus,
      @NonNull TextView duration, @NonNull TextView durationText,
      @NonNull FrameLayout irrigationChartFragment, @NonNull TextView irrigationDropDown,
      @NonNull TextView irrigationHeading, @NonNull TextView irrigationHeadingGraph,
      @NonNull TextView irrigationHeadingSettings,
      @NonNull FrameLayout irrigationStaleSensorInfo, @NonNull TextView irrigationStatus,
      @NonNull TextView irrigationStatusText, @NonNull PercentRelativeLayout prlIrrigation,
      @NonNull RecyclerView recyclerIrrigationDetails, @NonNull RelativeLayout rlDurationText,
      @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlIrrigationStatusText,
      @NonNull View sep, @NonNull TextView staleSensorIcon,
      @NonNull LayoutSensorDeletedBinding tvSensorDeleted, @NonNull View view1,
      @NonNull View viewEnd) {
    this.rootView = rootView;
    this.dotsIrrigationDuration = dotsIrrigationDuration;
    this.dotsIrrigationStatus = dotsIrrigationStatus;
    this.duration = duration;
    this.durationText = durationText;
    this.irrigationChartFragment = irrigationChartFragment;
    this.irrigationDropDown = irrigationDropDown;
    this.irrigationHeading = irrigationHeading;
    this.irrigationHeadingGraph = irrigationHeadingGraph;
    this.irrigationHeadingSettings = irrigationHeadingSettings;
    this.irrigationStaleSensorInfo = irrigationStaleSensorInfo;
    this.irrigationStatus = irrigationStatus;
    this.irrigationStatusText = irrigationStatusText;
    this.prlIrrigation = prlIrrigation;
    this.recyclerIrrigationDetails = recyclerIrrigationDetails;
    this.rlDurationText = rlDurationText;
    this.rlHeader = rlHeader;
    this.rlIrrigationStatusText = rlIrrigationStatusText;
    this.sep = sep;
    this.staleSensorIcon = staleSensorIcon;
    this.tvSensorDeleted = tvSensorDeleted;
    this.view1 = view1;
    this.viewEnd = viewEnd;
  }

  /**
   * Meets the ViewBinding contract with the narrower RelativeLayout type, so callers need no cast
   * to use the root as a RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Layout parameters declared on the root are then not resolved against
   * any container, and the result is left detached for the caller to add.
   */
  @NonNull
  public static FragmentIrrigationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIrrigationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted. The parent then only supplies layout
    // parameters, and the call returns the layout's own root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_irrigation_details, parent, false);
    // When attachToParent is true the parent must be non-null; otherwise the addView call throws
    // NullPointerException. The @Nullable marking only holds for the false case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view that already exists, such as one inflated elsewhere.
   * ViewBindings.findChildViewById returns null when no view under the root carries the ID, and
   * any such null aborts the whole bind.
   */
  @NonNull
  public static FragmentIrrigationDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Labeled block used as a forward jump. Each failed check breaks out to the error code below
    // it, and the success path returns from inside, so the throw is reached only on failure.
    missingId: {
      id = R.id.dots_irrigation_duration;
      // Example: if dots_irrigation_duration is absent, id is still R.id.dots_irrigation_duration
      // at the break. The exception message ends in id/dots_irrigation_duration, and none of the
      // later lookups run.
      ThreeDotView dotsIrrigationDuration = ViewBindings.findChildViewById(rootView, id);
      if (dotsIrrigationDuration == null) {
        break missingId;
      }

      id = R.id.dots_irrigation_status;
      ThreeDotView dotsIrrigationStatus = ViewBindings.findChildViewById(rootView, id);
      if (dotsIrrigationStatus == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.irrigation_chart_fragment;
      FrameLayout irrigationChartFragment = ViewBindings.findChildViewById(rootView, id);
      if (irrigationChartFragment == null) {
        break missingId;
      }

      id = R.id.irrigationDropDown;
      TextView irrigationDropDown = ViewBindings.findChildViewById(rootView, id);
      if (irrigationDropDown == null) {
        break missingId;
      }

      id = R.id.irrigationHeading;
      TextView irrigationHeading = ViewBindings.findChildViewById(rootView, id);
      if (irrigationHeading == null) {
        break missingId;
      }

      id = R.id.irrigation_heading_graph;
      TextView irrigationHeadingGraph = ViewBindings.findChildViewById(rootView, id);
      if (irrigationHeadingGraph == null) {
        break missingId;
      }

      id = R.id.irrigationHeadingSettings;
      TextView irrigationHeadingSettings = ViewBindings.findChildViewById(rootView, id);
      if (irrigationHeadingSettings == null) {
        break missingId;
      }

      id = R.id.irrigation_stale_sensor_info;
      FrameLayout irrigationStaleSensorInfo = ViewBindings.findChildViewById(rootView, id);
      if (irrigationStaleSensorInfo == null) {
        break missingId;
      }

      id = R.id.irrigationStatus;
      TextView irrigationStatus = ViewBindings.findChildViewById(rootView, id);
      if (irrigationStatus == null) {
        break missingId;
      }

      id = R.id.irrigationStatusText;
      TextView irrigationStatusText = ViewBindings.findChildViewById(rootView, id);
      if (irrigationStatusText == null) {
        break missingId;
      }

      id = R.id.prl_irrigation;
      PercentRelativeLayout prlIrrigation = ViewBindings.findChildViewById(rootView, id);
      if (prlIrrigation == null) {
        break missingId;
      }

      id = R.id.recycler_irrigation_details;
      RecyclerView recyclerIrrigationDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerIrrigationDetails == null) {
        break missingId;
      }

      id = R.id.rl_duration_text;
      RelativeLayout rlDurationText = ViewBindings.findChildViewById(rootView, id);
      if (rlDurationText == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_irrigation_status_text;
      RelativeLayout rlIrrigationStatusText = ViewBindings.findChildViewById(rootView, id);
      if (rlIrrigationStatusText == null) {
        break missingId;
      }

      id = R.id.sep;
      View sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.stale_sensor_icon;
      TextView staleSensorIcon = ViewBindings.findChildViewById(rootView, id);
      if (staleSensorIcon == null) {
        break missingId;
      }

      id = R.id.tv_sensor_deleted;
      // Kept as a plain View because its typed form is the nested binding made on the next line.
      View tvSensorDeleted = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorDeleted == null) {
        break missingId;
      }
      // Built before the remaining lookups. Whatever LayoutSensorDeletedBinding.bind does with
      // this subtree therefore happens even if view1 or view_end later turns out missing.
      LayoutSensorDeletedBinding binding_tvSensorDeleted = LayoutSensorDeletedBinding.bind(tvSensorDeleted);

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_end;
      View viewEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewEnd == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeed. The cast assumes the root passed in is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new FragmentIrrigationDetailsBinding((RelativeLayout) rootView, dotsIrrigationDuration,
          dotsIrrigationStatus, duration, durationText, irrigationChartFragment, irrigationDropDown,
          irrigationHeading, irrigationHeadingGraph, irrigationHeadingSettings,
          irrigationStaleSensorInfo, irrigationStatus, irrigationStatusText, prlIrrigation,
          recyclerIrrigationDetails, rlDurationText, rlHeader, rlIrrigationStatusText, sep,
          staleSensorIcon, binding_tvSensorDeleted, view1, viewEnd);
    }
    // Turns the numeric ID into its package:id/name form for the message. getResourceName throws
    // Resources.NotFoundException instead if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException reports a layout that lacks a view this binding requires. Callers
    // get it at bind time rather than meeting a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
