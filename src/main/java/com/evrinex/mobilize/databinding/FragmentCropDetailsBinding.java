/*
 * Binds the fragment_crop_details layout to typed view fields. Either inflate overload expands the
 * layout and passes its root to bind. bind looks up every required view by id in a fixed order and
 * hands them all to the private constructor. The first view not found stops the lookups and raises
 * a NullPointerException naming that id, so no instance ever holds a null field. The view under
 * tv_sensor_deleted is wrapped in its own LayoutSensorDeletedBinding. The root must be a
 * RelativeLayout, because bind casts it and getRoot returns it as one.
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
 * Each public field is final and set once by the constructor, so callers read views straight from
 * the fields; the instance keeps no other state.
 */
public final class FragmentCropDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cropDownArrow;

  @NonNull
  public final FrameLayout cropGraphFragment;

  @NonNull
  public final TextView cropHeading;

  @NonNull
  public final TextView cropHeadingGraph;

  @NonNull
  public final TextView cropHeadingSettings;

  @NonNull
  public final FrameLayout cropStaleSensorInfo;

  @NonNull
  public final TextView currentGdd;

  @NonNull
  public final TextView currentGddText;

  @NonNull
  public final TextView currentSoilMoisture;

  @NonNull
  public final ThreeDotView dotsCurrentChillGdd;

  @NonNull
  public final ThreeDotView dotsGddChillProgress;

  @NonNull
  public final PercentRelativeLayout prlCrop;

  @NonNull
  public final TextView progress;

  @NonNull
  public final RecyclerView recyclerCropDetails;

  @NonNull
  public final RelativeLayout rlCurrentGdd;

  @NonNull
  public final RelativeLayout rlCurrentSoilMoisture;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final View sep;

  @NonNull
  public final TextView staleSensorIcon;

  /**
   * Holds the wrapper binding for the layout found at R.id.tv_sensor_deleted, not that View
   * itself; its inner views are reached through this object.
   */
  @NonNull
  public final LayoutSensorDeletedBinding tvSensorDeleted;

  @NonNull
  public final View view1;

  @NonNull
  public final View viewEnd;

  /**
   * Private, so an instance only comes out of bind after every lookup has succeeded; arguments
   * arrive in the same order as the fields.
   */
  private FragmentCropDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cropDownArrow, @NonNull FrameLayout cropGraphFragment,
      @NonNull TextView cropHeading, @NonNull TextView cropHeadingGraph,
      @NonNull TextView cropHeadingSettings, @NonNull FrameLayout cropStaleSensorInfo,
      @NonNull TextView currentGdd, @NonNull TextView currentGddText,
      @NonNull TextView currentSoilMoisture, @NonNull ThreeDotView dotsCurrentChillGdd,
      @NonNull ThreeDotView dotsGddChillProgress, @NonNull PercentRelativeLayout prlCrop,
      @NonNull TextView progress, @NonNull RecyclerView recyclerCropDetails,
      @NonNull RelativeLayout rlCurrentGdd, @NonNull RelativeLayout rlCurrentSoilMoisture,
      @NonNull RelativeLayout rlHeader, @NonNull View sep, @NonNull TextView staleSensorIcon,
      @NonNull LayoutSensorDeletedBinding tvSensorDeleted, @NonNull View view1,
      @NonNull View viewEnd) {
    this.rootView = rootView;
    this.cropDownArrow = cropDownArrow;
    this.cropGraphFragment = cropGraphFragment;
    this.cropHeading = cropHeading;
    this.cropHeadingGraph = cropHeadingGraph;
    this.cropHeadingSettings = cropHeadingSettings;
    this.cropStaleSensorInfo = cropStaleSensorInfo;
    this.currentGdd = currentGdd;
    this.currentGddText = currentGddText;
    this.currentSoilMoisture = currentSoilMoisture;
    this.dotsCurrentChillGdd = dotsCurrentChillGdd;
    this.dotsGddChillProgress = dotsGddChillProgress;
    this.prlCrop = prlCrop;
    this.progress = progress;
    this.recyclerCropDetails = recyclerCropDetails;
    this.rlCurrentGdd = rlCurrentGdd;
    this.rlCurrentSoilMoisture = rlCurrentSoilMoisture;
    this.rlHeader = rlHeader;
    this.sep = sep;
    this.staleSensorIcon = staleSensorIcon;
    this.tvSensorDeleted = tvSensorDeleted;
    this.view1 = view1;
    this.viewEnd = viewEnd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false: the layout root gets no parent to build LayoutParams
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so LayoutInflater returns the layout's own root rather than
    // parent. parent still supplies LayoutParams when non-null, and attaching happens on the next
    // lines instead.
    View root = inflater.inflate(R.layout.fragment_crop_details, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, in which case parent must be non-null for this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and names the failed
    // lookup at the throw below.
    int id;
    // Every lookup sets id before searching and breaks out of this block on null, which skips all
    // later lookups and the return. Example: if cropHeading is absent, cropDownArrow and
    // cropGraphFragment are found, id is left at R.id.cropHeading, and the exception reports that
    // name.
    missingId: {
      id = R.id.cropDownArrow;
      // findChildViewById searches beneath rootView and returns the match as the declared type, or
      // null when no view has this id.
      TextView cropDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (cropDownArrow == null) {
        break missingId;
      }

      id = R.id.crop_graph_fragment;
      FrameLayout cropGraphFragment = ViewBindings.findChildViewById(rootView, id);
      if (cropGraphFragment == null) {
        break missingId;
      }

      id = R.id.cropHeading;
      TextView cropHeading = ViewBindings.findChildViewById(rootView, id);
      if (cropHeading == null) {
        break missingId;
      }

      id = R.id.cropHeadingGraph;
      TextView cropHeadingGraph = ViewBindings.findChildViewById(rootView, id);
      if (cropHeadingGraph == null) {
        break missingId;
      }

      id = R.id.cropHeadingSettings;
      TextView cropHeadingSettings = ViewBindings.findChildViewById(rootView, id);
      if (cropHeadingSettings == null) {
        break missingId;
      }

      id = R.id.crop_stale_sensor_info;
      FrameLayout cropStaleSensorInfo = ViewBindings.findChildViewById(rootView, id);
      if (cropStaleSensorInfo == null) {
        break missingId;
      }

      id = R.id.currentGdd;
      TextView currentGdd = ViewBindings.findChildViewById(rootView, id);
      if (currentGdd == null) {
        break missingId;
      }

      id = R.id.currentGddText;
      TextView currentGddText = ViewBindings.findChildViewById(rootView, id);
      if (currentGddText == null) {
        break missingId;
      }

      id = R.id.currentSoilMoisture;
      TextView currentSoilMoisture = ViewBindings.findChildViewById(rootView, id);
      if (currentSoilMoisture == null) {
        break missingId;
      }

      id = R.id.dots_current_chill_gdd;
      ThreeDotView dotsCurrentChillGdd = ViewBindings.findChildViewById(rootView, id);
      if (dotsCurrentChillGdd == null) {
        break missingId;
      }

      id = R.id.dots_gdd_chill_progress;
      ThreeDotView dotsGddChillProgress = ViewBindings.findChildViewById(rootView, id);
      if (dotsGddChillProgress == null) {
        break missingId;
      }

      id = R.id.prl_crop;
      PercentRelativeLayout prlCrop = ViewBindings.findChildViewById(rootView, id);
      if (prlCrop == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_crop_details;
      RecyclerView recyclerCropDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCropDetails == null) {
        break missingId;
      }

      id = R.id.rl_current_gdd;
      RelativeLayout rlCurrentGdd = ViewBindings.findChildViewById(rootView, id);
      if (rlCurrentGdd == null) {
        break missingId;
      }

      id = R.id.rl_current_soil_moisture;
      RelativeLayout rlCurrentSoilMoisture = ViewBindings.findChildViewById(rootView, id);
      if (rlCurrentSoilMoisture == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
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
      // Located as a plain View first, so a missing include still takes the null path with id set
      // to R.id.tv_sensor_deleted.
      View tvSensorDeleted = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorDeleted == null) {
        break missingId;
      }
      // Wraps the found include in its own binding before the remaining lookups continue; the
      // constructor receives this wrapper, not the View.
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

      // Reached only when all twenty-two lookups succeeded; the cast requires the root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new FragmentCropDetailsBinding((RelativeLayout) rootView, cropDownArrow,
          cropGraphFragment, cropHeading, cropHeadingGraph, cropHeadingSettings,
          cropStaleSensorInfo, currentGdd, currentGddText, currentSoilMoisture,
          dotsCurrentChillGdd, dotsGddChillProgress, prlCrop, progress, recyclerCropDetails,
          rlCurrentGdd, rlCurrentSoilMoisture, rlHeader, sep, staleSensorIcon, binding_tvSensorDeleted,
          view1, viewEnd);
    }
    // Only reached through a break; getResourceName turns the numeric id into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so a layout missing any listed id fails at
    // bind time rather than at first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
