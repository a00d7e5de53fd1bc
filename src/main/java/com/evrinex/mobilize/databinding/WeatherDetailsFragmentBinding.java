/*
 * Holds typed references to the views of the weather details layout, so callers don't look them up
 * by id. inflate builds the view tree from the layout and hands its root to bind. bind looks up
 * each required child by id in a fixed order and wraps the nested sensor-deleted layout in its own
 * binding. The first lookup that returns null stops bind, which throws with that id's resource
 * name. On success the private constructor stores every reference, and getRoot returns the root
 * given to bind.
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
 * Instances come only from bind, through the private constructor, after every lookup has
 * succeeded, so each public field is non-null once an instance exists.
 */
public final class WeatherDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ThreeDotView dotsHumidity;

  @NonNull
  public final ThreeDotView dotsTemperature;

  @NonNull
  public final ThreeDotView dotsThsw;

  @NonNull
  public final View firstSep;

  @NonNull
  public final TextView humidity;

  @NonNull
  public final PercentRelativeLayout prlWeather;

  @NonNull
  public final RecyclerView recyclerWeatherDetails;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlHumidity;

  @NonNull
  public final RelativeLayout rlTemperature;

  @NonNull
  public final RelativeLayout rlThsw;

  @NonNull
  public final View secondSep;

  @NonNull
  public final TextView staleSensorIcon;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView thsw;

  /**
   * A nested binding rather than a view; its own root is the child with id tv_sensor_deleted.
   */
  @NonNull
  public final LayoutSensorDeletedBinding tvSensorDeleted;

  @NonNull
  public final View view1;

  @NonNull
  public final View viewEnd;

  @NonNull
  public final FrameLayout weatherChartFragment;

  @NonNull
  public final TextView weatherDownArrow;

  @NonNull
  public final TextView weatherHeading;

  @NonNull
  public final TextView weatherHeadingImage;

  @NonNull
  public final TextView weatherHeadingNote;

  @NonNull
  public final FrameLayout weatherStaleSensorInfo;

  /**
   * Takes no null checks of its own, because bind breaks out before reaching here if any view was
   * not found.
   */
  private WeatherDetailsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ThreeDotView dotsHumidity, @NonNull ThreeDotView dotsTemperature,
      @NonNull ThreeDotView dotsThsw, @NonNull View firstSep, @NonNull TextView humidity,
      @NonNull PercentRelativeLayout prlWeather, @NonNull RecyclerView recyclerWeatherDetails,
      @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlHumidity,
      @NonNull RelativeLayout rlTemperature, @NonNull RelativeLayout rlThsw,
      @NonNull View secondSep, @NonNull TextView staleSensorIcon, @NonNull TextView temperature,
      @NonNull TextView thsw, @NonNull LayoutSensorDeletedBinding tvSensorDeleted,
      @NonNull View view1, @NonNull View viewEnd, @NonNull FrameLayout weatherChartFragment,
      @NonNull TextView weatherDownArrow, @NonNull TextView weatherHeading,
      @NonNull TextView weatherHeadingImage, @NonNull TextView weatherHeadingNote,
      @NonNull FrameLayout weatherStaleSensorInfo) {
    this.rootView = rootView;
    this.dotsHumidity = dotsHumidity;
    this.dotsTemperature = dotsTemperature;
    this.dotsThsw = dotsThsw;
    this.firstSep = firstSep;
    this.humidity = humidity;
    this.prlWeather = prlWeather;
    this.recyclerWeatherDetails = recyclerWeatherDetails;
    this.rlHeader = rlHeader;
    this.rlHumidity = rlHumidity;
    this.rlTemperature = rlTemperature;
    this.rlThsw = rlThsw;
    this.secondSep = secondSep;
    this.staleSensorIcon = staleSensorIcon;
    this.temperature = temperature;
    this.thsw = thsw;
    this.tvSensorDeleted = tvSensorDeleted;
    this.view1 = view1;
    this.viewEnd = viewEnd;
    this.weatherChartFragment = weatherChartFragment;
    this.weatherDownArrow = weatherDownArrow;
    this.weatherHeading = weatherHeading;
    this.weatherHeadingImage = weatherHeadingImage;
    this.weatherHeadingNote = weatherHeadingNote;
    this.weatherStaleSensorInfo = weatherStaleSensorInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view given to bind, not any parent it was attached to.
    return rootView;
  }

  @NonNull
  public static WeatherDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout root itself; the parent
    // is still passed so the root gets layout params generated by it.
    View root = inflater.inflate(R.layout.weather_details_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherDetailsFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so the code after the block can name exactly the
    // view that was missing.
    int id;
    // Any break out of this labeled block skips the return and lands on the throw below.
    missingId: {
      id = R.id.dots_humidity;
      ThreeDotView dotsHumidity = ViewBindings.findChildViewById(rootView, id);
      if (dotsHumidity == null) {
        break missingId;
      }

      id = R.id.dots_temperature;
      ThreeDotView dotsTemperature = ViewBindings.findChildViewById(rootView, id);
      if (dotsTemperature == null) {
        break missingId;
      }

      id = R.id.dots_thsw;
      ThreeDotView dotsThsw = ViewBindings.findChildViewById(rootView, id);
      if (dotsThsw == null) {
        break missingId;
      }

      id = R.id.first_sep;
      View firstSep = ViewBindings.findChildViewById(rootView, id);
      if (firstSep == null) {
        break missingId;
      }

      id = R.id.humidity;
      TextView humidity = ViewBindings.findChildViewById(rootView, id);
      if (humidity == null) {
        break missingId;
      }

      id = R.id.prl_weather;
      PercentRelativeLayout prlWeather = ViewBindings.findChildViewById(rootView, id);
      if (prlWeather == null) {
        break missingId;
      }

      id = R.id.recycler_weather_details;
      RecyclerView recyclerWeatherDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWeatherDetails == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_humidity;
      RelativeLayout rlHumidity = ViewBindings.findChildViewById(rootView, id);
      if (rlHumidity == null) {
        break missingId;
      }

      id = R.id.rl_temperature;
      RelativeLayout rlTemperature = ViewBindings.findChildViewById(rootView, id);
      if (rlTemperature == null) {
        break missingId;
      }

      id = R.id.rl_thsw;
      RelativeLayout rlThsw = ViewBindings.findChildViewById(rootView, id);
      if (rlThsw == null) {
        break missingId;
      }

      id = R.id.second_sep;
      View secondSep = ViewBindings.findChildViewById(rootView, id);
      if (secondSep == null) {
        break missingId;
      }

      id = R.id.stale_sensor_icon;
      TextView staleSensorIcon = ViewBindings.findChildViewById(rootView, id);
      if (staleSensorIcon == null) {
        break missingId;
      }

      id = R.id.temperature;
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.thsw;
      TextView thsw = ViewBindings.findChildViewById(rootView, id);
      if (thsw == null) {
        break missingId;
      }

      id = R.id.tv_sensor_deleted;
      View tvSensorDeleted = ViewBindings.findChildViewById(rootView, id);
      // The id marks an included layout; the found view becomes the root of the nested binding.
      if (tvSensorDeleted == null) {
        break missingId;
      }
      // LayoutSensorDeletedBinding.bind checks the included layout's own children.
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

      id = R.id.weather_chart_fragment;
      FrameLayout weatherChartFragment = ViewBindings.findChildViewById(rootView, id);
      if (weatherChartFragment == null) {
        break missingId;
      }

      id = R.id.weatherDownArrow;
      TextView weatherDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (weatherDownArrow == null) {
        break missingId;
      }

      id = R.id.weatherHeading;
      TextView weatherHeading = ViewBindings.findChildViewById(rootView, id);
      if (weatherHeading == null) {
        break missingId;
      }

      id = R.id.weatherHeadingImage;
      TextView weatherHeadingImage = ViewBindings.findChildViewById(rootView, id);
      if (weatherHeadingImage == null) {
        break missingId;
      }

      id = R.id.weatherHeadingNote;
      TextView weatherHeadingNote = ViewBindings.findChildViewById(rootView, id);
      if (weatherHeadingNote == null) {
        break missingId;
      }

      id = R.id.weather_stale_sensor_info;
      FrameLayout weatherStaleSensorInfo = ViewBindings.findChildViewById(rootView, id);
      if (weatherStaleSensorInfo == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, after all lookups have passed.
      return new WeatherDetailsFragmentBinding((RelativeLayout) rootView, dotsHumidity,
          dotsTemperature, dotsThsw, firstSep, humidity, prlWeather, recyclerWeatherDetails,
          rlHeader, rlHumidity, rlTemperature, rlThsw, secondSep, staleSensorIcon, temperature,
          thsw, binding_tvSensorDeleted, view1, viewEnd, weatherChartFragment, weatherDownArrow,
          weatherHeading, weatherHeadingImage, weatherHeadingNote, weatherStaleSensorInfo);
    }
    // getResourceName turns the integer id into its package:type/name form; for example, if
    // dots_thsw is absent, the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
