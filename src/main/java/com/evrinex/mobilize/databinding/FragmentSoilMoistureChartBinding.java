/*
 * Binds the views of the fragment_soil_moisture_chart layout to typed fields, so callers reach
 * each child without doing their own lookups. The two inflate methods build the view tree and hand
 * its root to bind. bind finds every required child by id, in the order the fields are declared,
 * and calls the private constructor only after all of them are found. bind also accepts a root
 * that other code inflated. If any child is missing, or the root is not a RelativeLayout, an
 * exception is thrown and no half-filled binding is returned, so every public field is non-null
 * once an instance exists.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.fragments.graph.highcharts.SoilMoistureChartView;

public final class FragmentSoilMoistureChartBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, which returns it as the
   * RelativeLayout type that the layout declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout chartDepthContainer;

  @NonNull
  public final TextView chartPeriod;

  @NonNull
  public final RelativeLayout chartsContainer;

  @NonNull
  public final TextView currentDayValue;

  @NonNull
  public final TextView currentMonthSumValue;

  @NonNull
  public final TextView currentTimeValue;

  @NonNull
  public final TextView dayCurrent;

  @NonNull
  public final TextView daySumHigh;

  @NonNull
  public final TextView daySumLow;

  @NonNull
  public final TextView editChart;

  @NonNull
  public final TextView hiDayValue;

  @NonNull
  public final TextView hiMonthSumValue;

  @NonNull
  public final TextView hiTimeValue;

  @NonNull
  public final TextView lowDayValue;

  @NonNull
  public final TextView lowMonthSumValue;

  @NonNull
  public final TextView lowTimeValue;

  /**
   * A project chart view rather than a platform widget; bind looks it up like the other children,
   * so the layout must declare this class or a subclass under soil_moisture_highchart.
   */
  @NonNull
  public final SoilMoistureChartView soilMoistureHighchart;

  @NonNull
  public final LinearLayout sumDatasContainer;

  @NonNull
  public final TextView unitNameText;

  /**
   * Private so that instances come only from bind, after every reference below has been checked
   * for null; the arguments follow the order of the fields.
   */
  private FragmentSoilMoistureChartBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout chartDepthContainer, @NonNull TextView chartPeriod,
      @NonNull RelativeLayout chartsContainer, @NonNull TextView currentDayValue,
      @NonNull TextView currentMonthSumValue, @NonNull TextView currentTimeValue,
      @NonNull TextView dayCurrent, @NonNull TextView daySumHigh, @NonNull TextView daySumLow,
      @NonNull TextView editChart, @NonNull TextView hiDayValue, @NonNull TextView hiMonthSumValue,
      @NonNull TextView hiTimeValue, @NonNull TextView lowDayValue,
      @NonNull TextView lowMonthSumValue, @NonNull TextView lowTimeValue,
      @NonNull SoilMoistureChartView soilMoistureHighchart,
      @NonNull LinearLayout sumDatasContainer, @NonNull TextView unitNameText) {
    this.rootView = rootView;
    this.chartDepthContainer = chartDepthContainer;
    this.chartPeriod = chartPeriod;
    this.chartsContainer = chartsContainer;
    this.currentDayValue = currentDayValue;
    this.currentMonthSumValue = currentMonthSumValue;
    this.currentTimeValue = currentTimeValue;
    this.dayCurrent = dayCurrent;
    this.daySumHigh = daySumHigh;
    this.daySumLow = daySumLow;
    this.editChart = editChart;
    this.hiDayValue = hiDayValue;
    this.hiMonthSumValue = hiMonthSumValue;
    this.hiTimeValue = hiTimeValue;
    this.lowDayValue = lowDayValue;
    this.lowMonthSumValue = lowMonthSumValue;
    this.lowTimeValue = lowTimeValue;
    this.soilMoistureHighchart = soilMoistureHighchart;
    this.sumDatasContainer = sumDatasContainer;
    this.unitNameText = unitNameText;
  }

  /**
   * Returns the same RelativeLayout that bind received, narrowing the ViewBinding return type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_width and layout_height attributes are not
   * turned into LayoutParams at this point.
   */
  @NonNull
  public static FragmentSoilMoistureChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it receives addView; when it is
   * false, parent may be null and is used only during inflation.
   */
  @NonNull
  public static FragmentSoilMoistureChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for parent from
    // the root's layout attributes, while the returned view stays the layout root rather than
    // parent; attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.fragment_soil_moisture_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * Can bind a tree inflated by other code, provided its root is a RelativeLayout holding every id
   * below; the cast at the end throws ClassCastException for any other root type.
   */
  @NonNull
  public static FragmentSoilMoistureChartBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets each failed lookup jump past the return to the throw below, while id
    // still holds the value of the lookup that failed.
    missingId: {
      id = R.id.chart_depth_container;
      LinearLayout chartDepthContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartDepthContainer == null) {
        break missingId;
      }

      id = R.id.chart_period;
      TextView chartPeriod = ViewBindings.findChildViewById(rootView, id);
      if (chartPeriod == null) {
        break missingId;
      }

      id = R.id.charts_container;
      RelativeLayout chartsContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartsContainer == null) {
        break missingId;
      }

      id = R.id.current_day_value;
      TextView currentDayValue = ViewBindings.findChildViewById(rootView, id);
      if (currentDayValue == null) {
        break missingId;
      }

      id = R.id.current_month_sum_value;
      TextView currentMonthSumValue = ViewBindings.findChildViewById(rootView, id);
      if (currentMonthSumValue == null) {
        break missingId;
      }

      id = R.id.current_time_value;
      TextView currentTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeValue == null) {
        break missingId;
      }

      id = R.id.day_current;
      TextView dayCurrent = ViewBindings.findChildViewById(rootView, id);
      if (dayCurrent == null) {
        break missingId;
      }

      id = R.id.day_sum_high;
      TextView daySumHigh = ViewBindings.findChildViewById(rootView, id);
      if (daySumHigh == null) {
        break missingId;
      }

      id = R.id.day_sum_low;
      TextView daySumLow = ViewBindings.findChildViewById(rootView, id);
      if (daySumLow == null) {
        break missingId;
      }

      id = R.id.edit_chart;
      TextView editChart = ViewBindings.findChildViewById(rootView, id);
      if (editChart == null) {
        break missingId;
      }

      id = R.id.hi_day_value;
      TextView hiDayValue = ViewBindings.findChildViewById(rootView, id);
      if (hiDayValue == null) {
        break missingId;
      }

      id = R.id.hi_month_sum_value;
      TextView hiMonthSumValue = ViewBindings.findChildViewById(rootView, id);
      if (hiMonthSumValue == null) {
        break missingId;
      }

      id = R.id.hi_time_value;
      TextView hiTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (hiTimeValue == null) {
        break missingId;
      }

      id = R.id.low_day_value;
      TextView lowDayValue = ViewBindings.findChildViewById(rootView, id);
      if (lowDayValue == null) {
        break missingId;
      }

      id = R.id.low_month_sum_value;
      TextView lowMonthSumValue = ViewBindings.findChildViewById(rootView, id);
      if (lowMonthSumValue == null) {
        break missingId;
      }

      id = R.id.low_time_value;
      TextView lowTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (lowTimeValue == null) {
        break missingId;
      }

      // findChildViewById is generic and takes its type from this variable, so a view of another
      // class under this id fails with ClassCastException here instead of with the missing-view
      // exception.
      id = R.id.soil_moisture_highchart;
      SoilMoistureChartView soilMoistureHighchart = ViewBindings.findChildViewById(rootView, id);
      if (soilMoistureHighchart == null) {
        break missingId;
      }

      id = R.id.sum_datas_container;
      LinearLayout sumDatasContainer = ViewBindings.findChildViewById(rootView, id);
      if (sumDatasContainer == null) {
        break missingId;
      }

      id = R.id.unit_name_text;
      TextView unitNameText = ViewBindings.findChildViewById(rootView, id);
      if (unitNameText == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the RelativeLayout cast is the
      // last check on the tree.
      return new FragmentSoilMoistureChartBinding((RelativeLayout) rootView, chartDepthContainer,
          chartPeriod, chartsContainer, currentDayValue, currentMonthSumValue, currentTimeValue,
          dayCurrent, daySumHigh, daySumLow, editChart, hiDayValue, hiMonthSumValue, hiTimeValue,
          lowDayValue, lowMonthSumValue, lowTimeValue, soilMoistureHighchart, sumDatasContainer,
          unitNameText);
    }
    // getResourceName gives the full resource name, of the form package:id/chart_period when that
    // lookup failed, which reads better in a crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, which keeps the @NonNull return of bind
    // true; a caller that wants a fallback has to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
