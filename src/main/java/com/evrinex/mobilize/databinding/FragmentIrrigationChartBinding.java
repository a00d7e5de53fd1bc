/*
 * Gives typed access to the seventeen child views of the fragment_irrigation_chart layout under a
 * RelativeLayout root. They are a button, six RelativeLayout or LinearLayout fields, four text
 * views and two plain View fields, plus two Switch and two SwitchPeriod widgets from the app's own
 * widget package. inflate builds the layout and hands its root to bind; bind may also wrap a root
 * inflated elsewhere. bind looks each child up by id in a fixed order and stops at the first
 * absent one with a NullPointerException naming it. Only after all seventeen are found does it
 * call the private constructor, so every public field of a returned instance is non-null.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.widget.Switch;
import com.evrinex.mobilize.widget.SwitchPeriod;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class FragmentIrrigationChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addChartBtn;

  @NonNull
  public final RelativeLayout addChartContainer;

  @NonNull
  public final TextView flowTitle;

  @NonNull
  public final RelativeLayout highchartFlow;

  @NonNull
  public final RelativeLayout irrHighchart;

  @NonNull
  public final TextView irrigationChartArrow;

  @NonNull
  public final RelativeLayout lineChartContainer;

  @NonNull
  public final View sep;

  @NonNull
  public final View sep1;

  @NonNull
  public final LinearLayout soilMoistureChartContainer;

  @NonNull
  public final LinearLayout soilMoistureHighChartContainer;

  @NonNull
  public final TextView soilMoistureText;

  @NonNull
  public final SwitchPeriod switchPeriod;

  /**
   * Switch here is the type imported from com.evrinex.mobilize.widget, not android.widget.Switch;
   * a framework switch under this id would fail the cast in bind.
   */
  @NonNull
  public final Switch switchSumAvg;

  @NonNull
  public final Switch switchSumAvgCustom;

  @NonNull
  public final SwitchPeriod switchSumPeriod;

  @NonNull
  public final TextView totalSoilMoistureText;

  /**
   * Arguments must stay in the order bind passes them. switchSumAvg and switchSumAvgCustom share a
   * type, as do switchPeriod and switchSumPeriod, so swapping either pair still compiles but binds
   * each field to the other view.
   */
  private FragmentIrrigationChartBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addChartBtn, @NonNull RelativeLayout addChartContainer,
      @NonNull TextView flowTitle, @NonNull RelativeLayout highchartFlow,
      @NonNull RelativeLayout irrHighchart, @NonNull TextView irrigationChartArrow,
      @NonNull RelativeLayout lineChartContainer, @NonNull View sep, @NonNull View sep1,
      @NonNull LinearLayout soilMoistureChartContainer,
      @NonNull LinearLayout soilMoistureHighChartContainer, @NonNull TextView soilMoistureText,
      @NonNull SwitchPeriod switchPeriod, @NonNull Switch switchSumAvg,
      @NonNull Switch switchSumAvgCustom, @NonNull SwitchPeriod switchSumPeriod,
      @NonNull TextView totalSoilMoistureText) {
    this.rootView = rootView;
    this.addChartBtn = addChartBtn;
    this.addChartContainer = addChartContainer;
    this.flowTitle = flowTitle;
    this.highchartFlow = highchartFlow;
    this.irrHighchart = irrHighchart;
    this.irrigationChartArrow = irrigationChartArrow;
    this.lineChartContainer = lineChartContainer;
    this.sep = sep;
    this.sep1 = sep1;
    this.soilMoistureChartContainer = soilMoistureChartContainer;
    this.soilMoistureHighChartContainer = soilMoistureHighChartContainer;
    this.soilMoistureText = soilMoistureText;
    this.switchPeriod = switchPeriod;
    this.switchSumAvg = switchSumAvg;
    this.switchSumAvgCustom = switchSumAvgCustom;
    this.switchSumPeriod = switchSumPeriod;
    this.totalSoilMoistureText = totalSoilMoistureText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIrrigationChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout attributes are not applied as LayoutParams
    // during inflation; the caller supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIrrigationChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams; attaching is left to addView, so bind
    // always receives the layout's root. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_irrigation_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIrrigationChartBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.add_chart_btn;
      // Each lookup's target type is inferred from its variable, so a view of another class under
      // this id throws ClassCastException, not the missing-view error.
      Button addChartBtn = ViewBindings.findChildViewById(rootView, id);
      if (addChartBtn == null) {
        break missingId;
      }

      id = R.id.add_chart_container;
      RelativeLayout addChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (addChartContainer == null) {
        break missingId;
      }

      id = R.id.flow_title;
      TextView flowTitle = ViewBindings.findChildViewById(rootView, id);
      if (flowTitle == null) {
        break missingId;
      }

      id = R.id.highchart_flow;
      RelativeLayout highchartFlow = ViewBindings.findChildViewById(rootView, id);
      if (highchartFlow == null) {
        break missingId;
      }

      id = R.id.irr_highchart;
      RelativeLayout irrHighchart = ViewBindings.findChildViewById(rootView, id);
      if (irrHighchart == null) {
        break missingId;
      }

      id = R.id.irrigation_chart_arrow;
      TextView irrigationChartArrow = ViewBindings.findChildViewById(rootView, id);
      if (irrigationChartArrow == null) {
        break missingId;
      }

      id = R.id.line_chart_container;
      RelativeLayout lineChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineChartContainer == null) {
        break missingId;
      }

      id = R.id.sep;
      // sep and sep1 are held as plain View, so any view class under these ids is accepted.
      View sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.sep1;
      View sep1 = ViewBindings.findChildViewById(rootView, id);
      if (sep1 == null) {
        break missingId;
      }

      id = R.id.soil_moisture_chart_container;
      LinearLayout soilMoistureChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (soilMoistureChartContainer == null) {
        break missingId;
      }

      id = R.id.soil_moisture_high_chart_container;
      LinearLayout soilMoistureHighChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (soilMoistureHighChartContainer == null) {
        break missingId;
      }

      id = R.id.soil_moisture_text;
      TextView soilMoistureText = ViewBindings.findChildViewById(rootView, id);
      if (soilMoistureText == null) {
        break missingId;
      }

      id = R.id.switch_period;
      // SwitchPeriod is also the app's own widget type, and the same inferred cast applies to it.
      SwitchPeriod switchPeriod = ViewBindings.findChildViewById(rootView, id);
      if (switchPeriod == null) {
        break missingId;
      }

      id = R.id.switch_sum_avg;
      Switch switchSumAvg = ViewBindings.findChildViewById(rootView, id);
      if (switchSumAvg == null) {
        break missingId;
      }

      id = R.id.switch_sum_avg_custom;
      Switch switchSumAvgCustom = ViewBindings.findChildViewById(rootView, id);
      if (switchSumAvgCustom == null) {
        break missingId;
      }

      id = R.id.switch_sum_period;
      SwitchPeriod switchSumPeriod = ViewBindings.findChildViewById(rootView, id);
      if (switchSumPeriod == null) {
        break missingId;
      }

      id = R.id.total_soil_moisture_text;
      TextView totalSoilMoistureText = ViewBindings.findChildViewById(rootView, id);
      if (totalSoilMoistureText == null) {
        break missingId;
      }

      // All seventeen references exist by this point; a root that is not a RelativeLayout still
      // throws ClassCastException at this cast.
      return new FragmentIrrigationChartBinding((RelativeLayout) rootView, addChartBtn,
          addChartContainer, flowTitle, highchartFlow, irrHighchart, irrigationChartArrow,
          lineChartContainer, sep, sep1, soilMoistureChartContainer, soilMoistureHighChartContainer,
          soilMoistureText, switchPeriod, switchSumAvg, switchSumAvgCustom, switchSumPeriod,
          totalSoilMoistureText);
    }
    // getResourceName gives the package:type/entry form. A layout without switch_sum_avg_custom
    // yields a message ending in id/switch_sum_avg_custom, unless an id earlier in the order was
    // missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
