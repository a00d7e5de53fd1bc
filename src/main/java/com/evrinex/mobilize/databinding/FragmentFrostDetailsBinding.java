/*
 * Gives typed access to the views of the fragment_frost_details layout: temperature values with
 * their dot indicators, the chart container, the details list, the header and separator views, and
 * a nested binding for the sensor-deleted block. inflate creates the tree and passes its root to
 * bind. bind resolves each id in a fixed order, wraps the one included layout and calls the
 * private constructor only once all of them are found. Nothing here changes after construction. A
 * missing id throws, naming the first absent view.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.customfonts.ThreeDotView;

/**
 * Instances are immutable handles into a single inflated tree, and getRoot() returns that tree's
 * root.
 */
public final class FragmentFrostDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentTempValue;

  /**
   * ThreeDotView is a project view type. The generic lookup assigns whatever view carries the id,
   * so a view of another class under dots_current_temp fails with a ClassCastException at this
   * assignment in bind, not with the missing-view error.
   */
  @NonNull
  public final ThreeDotView dotsCurrentTemp;

  @NonNull
  public final ThreeDotView dotsForecastLow;

  @NonNull
  public final ThreeDotView dotsWetbulb;

  @NonNull
  public final TextView forecastLowValue;

  @NonNull
  public final TextView frostChart;

  @NonNull
  public final FrameLayout frostChartFragment;

  @NonNull
  public final TextView frostHeadingNotes;

  @NonNull
  public final FrameLayout frostStaleSensorInfo;

  @NonNull
  public final TextView frostTitle;

  @NonNull
  public final LinearLayoutCompat prlFrost;

  @NonNull
  public final RecyclerView recyclerFrostDetails;

  @NonNull
  public final RelativeLayout rlCurrentTempValue;

  @NonNull
  public final RelativeLayout rlForecastLowValue;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlWetBulb;

  @NonNull
  public final View secondSep;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView showDetails;

  @NonNull
  public final TextView staleSensorIcon;

  /**
   * Holds a LayoutSensorDeletedBinding built over the included view, not the view itself, so the
   * included layout's children are reached through it.
   */
  @NonNull
  public final LayoutSensorDeletedBinding tvSensorDeleted;

  @NonNull
  public final View view1;

  @NonNull
  public final View viewEnd;

  @NonNull
  public final RelativeLayout wetBulbContainer;

  @NonNull
  public final TextView wetbulb;

  /**
   * Arguments are matched by position, and many share a type (eight TextView parameters, five
   * RelativeLayout ones). A reordered call in bind would still compile but attach fields to the
   * wrong views.
   */
  private FragmentFrostDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView currentTempValue, @NonNull ThreeDotView dotsCurrentTemp,
      @NonNull ThreeDotView dotsForecastLow, @NonNull ThreeDotView dotsWetbulb,
      @NonNull TextView forecastLowValue, @NonNull TextView frostChart,
      @NonNull FrameLayout frostChartFragment, @NonNull TextView frostHeadingNotes,
      @NonNull FrameLayout frostStaleSensorInfo, @NonNull TextView frostTitle,
      @NonNull LinearLayoutCompat prlFrost, @NonNull RecyclerView recyclerFrostDetails,
      @NonNull RelativeLayout rlCurrentTempValue, @NonNull RelativeLayout rlForecastLowValue,
      @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlWetBulb, @NonNull View secondSep,
      @NonNull View separator, @NonNull TextView showDetails, @NonNull TextView staleSensorIcon,
      @NonNull LayoutSensorDeletedBinding tvSensorDeleted, @NonNull View view1,
      @NonNull View viewEnd, @NonNull RelativeLayout wetBulbContainer, @NonNull TextView wetbulb) {
    this.rootView = rootView;
    this.currentTempValue = currentTempValue;
    this.dotsCurrentTemp = dotsCurrentTemp;
    this.dotsForecastLow = dotsForecastLow;
    this.dotsWetbulb = dotsWetbulb;
    this.forecastLowValue = forecastLowValue;
    this.frostChart = frostChart;
    this.frostChartFragment = frostChartFragment;
    this.frostHeadingNotes = frostHeadingNotes;
    this.frostStaleSensorInfo = frostStaleSensorInfo;
    this.frostTitle = frostTitle;
    this.prlFrost = prlFrost;
    this.recyclerFrostDetails = recyclerFrostDetails;
    this.rlCurrentTempValue = rlCurrentTempValue;
    this.rlForecastLowValue = rlForecastLowValue;
    this.rlHeader = rlHeader;
    this.rlWetBulb = rlWetBulb;
    this.secondSep = secondSep;
    this.separator = separator;
    this.showDetails = showDetails;
    this.staleSensorIcon = staleSensorIcon;
    this.tvSensorDeleted = tvSensorDeleted;
    this.view1 = view1;
    this.viewEnd = viewEnd;
    this.wetBulbContainer = wetBulbContainer;
    this.wetbulb = wetbulb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFrostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach; the caller places getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind always receives the layout's own root; the parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_frost_details, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here, so
      // callers that attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFrostDetailsBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // The ids are checked in this order. When several are missing, the one closest to the top of
    // this sequence is the one reported, for example current_temp_value before wetbulb.
    missingId: {
      id = R.id.current_temp_value;
      TextView currentTempValue = ViewBindings.findChildViewById(rootView, id);
      if (currentTempValue == null) {
        break missingId;
      }

      id = R.id.dots_current_temp;
      // Same cast rule as the field: the view under this id must be a ThreeDotView or the
      // assignment throws a ClassCastException.
      ThreeDotView dotsCurrentTemp = ViewBindings.findChildViewById(rootView, id);
      if (dotsCurrentTemp == null) {
        break missingId;
      }

      id = R.id.dots_forecast_low;
      ThreeDotView dotsForecastLow = ViewBindings.findChildViewById(rootView, id);
      if (dotsForecastLow == null) {
        break missingId;
      }

      id = R.id.dots_wetbulb;
      ThreeDotView dotsWetbulb = ViewBindings.findChildViewById(rootView, id);
      if (dotsWetbulb == null) {
        break missingId;
      }

      id = R.id.forecast_low_value;
      TextView forecastLowValue = ViewBindings.findChildViewById(rootView, id);
      if (forecastLowValue == null) {
        break missingId;
      }

      id = R.id.frost_chart;
      TextView frostChart = ViewBindings.findChildViewById(rootView, id);
      if (frostChart == null) {
        break missingId;
      }

      id = R.id.frost_chart_fragment;
      FrameLayout frostChartFragment = ViewBindings.findChildViewById(rootView, id);
      if (frostChartFragment == null) {
        break missingId;
      }

      // Unlike most ids here this one is camelCase. Lookup matches the R.id name exactly, so
      // renaming the id in the layout also renames the constant used here.
      id = R.id.frostHeadingNotes;
      TextView frostHeadingNotes = ViewBindings.findChildViewById(rootView, id);
      if (frostHeadingNotes == null) {
        break missingId;
      }

      id = R.id.frost_stale_sensor_info;
      FrameLayout frostStaleSensorInfo = ViewBindings.findChildViewById(rootView, id);
      if (frostStaleSensorInfo == null) {
        break missingId;
      }

      id = R.id.frost_title;
      TextView frostTitle = ViewBindings.findChildViewById(rootView, id);
      if (frostTitle == null) {
        break missingId;
      }

      id = R.id.prl_frost;
      LinearLayoutCompat prlFrost = ViewBindings.findChildViewById(rootView, id);
      if (prlFrost == null) {
        break missingId;
      }

      id = R.id.recycler_frost_details;
      RecyclerView recyclerFrostDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFrostDetails == null) {
        break missingId;
      }

      id = R.id.rl_current_temp_value;
      RelativeLayout rlCurrentTempValue = ViewBindings.findChildViewById(rootView, id);
      if (rlCurrentTempValue == null) {
        break missingId;
      }

      id = R.id.rl_forecast_low_value;
      RelativeLayout rlForecastLowValue = ViewBindings.findChildViewById(rootView, id);
      if (rlForecastLowValue == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_wet_bulb;
      RelativeLayout rlWetBulb = ViewBindings.findChildViewById(rootView, id);
      if (rlWetBulb == null) {
        break missingId;
      }

      id = R.id.second_sep;
      View secondSep = ViewBindings.findChildViewById(rootView, id);
      if (secondSep == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Another camelCase id; the same exact-match rule applies.
      id = R.id.showDetails;
      TextView showDetails = ViewBindings.findChildViewById(rootView, id);
      if (showDetails == null) {
        break missingId;
      }

      id = R.id.stale_sensor_icon;
      TextView staleSensorIcon = ViewBindings.findChildViewById(rootView, id);
      if (staleSensorIcon == null) {
        break missingId;
      }

      id = R.id.tv_sensor_deleted;
      View tvSensorDeleted = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorDeleted == null) {
        break missingId;
      }
      // The included view is wrapped straight after its null check; any checks inside
      // LayoutSensorDeletedBinding.bind run before the lookups that follow.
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

      id = R.id.wet_bulb_container;
      RelativeLayout wetBulbContainer = ViewBindings.findChildViewById(rootView, id);
      if (wetBulbContainer == null) {
        break missingId;
      }

      id = R.id.wetbulb;
      TextView wetbulb = ViewBindings.findChildViewById(rootView, id);
      if (wetbulb == null) {
        break missingId;
      }

      // All 25 child references are non-null at this point. The cast requires the layout's root to
      // be a RelativeLayout, otherwise a ClassCastException is thrown.
      return new FragmentFrostDetailsBinding((RelativeLayout) rootView, currentTempValue,
          dotsCurrentTemp, dotsForecastLow, dotsWetbulb, forecastLowValue, frostChart,
          frostChartFragment, frostHeadingNotes, frostStaleSensorInfo, frostTitle, prlFrost,
          recyclerFrostDetails, rlCurrentTempValue, rlForecastLowValue, rlHeader, rlWetBulb,
          secondSep, separator, showDetails, staleSensorIcon, binding_tvSensorDeleted, view1, viewEnd,
          wetBulbContainer, wetbulb);
    }
    // Only a break reaches this point, so id is the first required view that was not found;
    // getResourceName expands it to a "package:id/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
