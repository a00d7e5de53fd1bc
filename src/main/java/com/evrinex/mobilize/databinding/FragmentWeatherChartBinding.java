/*
 * Binds the fragment_weather_chart layout into typed, non-null fields: two chart views, one for
 * rain and one for temperature, several text labels, a nested RelativeLayout for rain units and a
 * separator, all under a RelativeLayout root. The inflate overloads create the tree and then call
 * bind. bind resolves each child by id in a fixed order, either building the object or throwing
 * with the name of the first id that is absent. The binding stores references only, so its fields
 * are valid for as long as the inflated tree is.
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
import com.evrinex.mobilize.fragments.graph.highcharts.WeatherRainChartView;
import com.evrinex.mobilize.fragments.graph.highcharts.WeatherTempChartView;

public final class FragmentWeatherChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dailyRainTotalText;

  /**
   * The assignment in bind checks this type, so a different view class under highchart_rain raises
   * ClassCastException instead of reaching this field.
   */
  @NonNull
  public final WeatherRainChartView highchartRain;

  @NonNull
  public final WeatherTempChartView highchartTemp;

  @NonNull
  public final TextView montlyAccumulationText;

  /**
   * A separate RelativeLayout found among the root's children, not the root itself.
   */
  @NonNull
  public final RelativeLayout rainUnitsContainer;

  @NonNull
  public final View sep;

  @NonNull
  public final TextView weatherChartArrow;

  @NonNull
  public final TextView weatherRainTitle;

  @NonNull
  public final TextView weatherTempTitle;

  /**
   * Reached only from bind, once all nine lookups have succeeded.
   */
  private FragmentWeatherChartBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dailyRainTotalText, @NonNull WeatherRainChartView highchartRain,
      @NonNull WeatherTempChartView highchartTemp, @NonNull TextView montlyAccumulationText,
      @NonNull RelativeLayout rainUnitsContainer, @NonNull View sep,
      @NonNull TextView weatherChartArrow, @NonNull TextView weatherRainTitle,
      @NonNull TextView weatherTempTitle) {
    this.rootView = rootView;
    this.dailyRainTotalText = dailyRainTotalText;
    this.highchartRain = highchartRain;
    this.highchartTemp = highchartTemp;
    this.montlyAccumulationText = montlyAccumulationText;
    this.rainUnitsContainer = rainUnitsContainer;
    this.sep = sep;
    this.weatherChartArrow = weatherChartArrow;
    this.weatherRainTitle = weatherRainTitle;
    this.weatherTempTitle = weatherTempTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no parent-derived layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the call returns the inflated root; attaching,
    // when requested, happens on the next line.
    View root = inflater.inflate(R.layout.fragment_weather_chart, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherChartBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // The first null lookup ends the block, so if highchart_temp and sep were both missing, only
    // highchart_temp would be named in the error.
    missingId: {
      id = R.id.daily_rain_total_text;
      TextView dailyRainTotalText = ViewBindings.findChildViewById(rootView, id);
      if (dailyRainTotalText == null) {
        break missingId;
      }

      id = R.id.highchart_rain;
      WeatherRainChartView highchartRain = ViewBindings.findChildViewById(rootView, id);
      if (highchartRain == null) {
        break missingId;
      }

      id = R.id.highchart_temp;
      WeatherTempChartView highchartTemp = ViewBindings.findChildViewById(rootView, id);
      if (highchartTemp == null) {
        break missingId;
      }

      id = R.id.montly_accumulation_text;
      TextView montlyAccumulationText = ViewBindings.findChildViewById(rootView, id);
      if (montlyAccumulationText == null) {
        break missingId;
      }

      id = R.id.rain_units_container;
      // Looked up by id like any other child; it is distinct from the root RelativeLayout cast
      // below.
      RelativeLayout rainUnitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rainUnitsContainer == null) {
        break missingId;
      }

      id = R.id.sep;
      View sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.weather_chart_arrow;
      TextView weatherChartArrow = ViewBindings.findChildViewById(rootView, id);
      if (weatherChartArrow == null) {
        break missingId;
      }

      id = R.id.weather_rain_title;
      TextView weatherRainTitle = ViewBindings.findChildViewById(rootView, id);
      if (weatherRainTitle == null) {
        break missingId;
      }

      id = R.id.weather_temp_title;
      TextView weatherTempTitle = ViewBindings.findChildViewById(rootView, id);
      if (weatherTempTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new FragmentWeatherChartBinding((RelativeLayout) rootView, dailyRainTotalText,
          highchartRain, highchartTemp, montlyAccumulationText, rainUnitsContainer, sep,
          weatherChartArrow, weatherRainTitle, weatherTempTitle);
    }
    // Reached only through a break, with id set to the failed lookup; the resource name makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the absent view with a NullPointerException, so callers never receive a binding with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
