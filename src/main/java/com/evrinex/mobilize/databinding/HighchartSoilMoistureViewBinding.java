/*
 * Binds the highchart_soil_moisture_view layout, whose root is itself a SoilMoistureChartView,
 * with no child views looked up. bind does no id search: it casts the root and stores the same
 * object twice, once as the root and once as flowHighchart.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.fragments.graph.highcharts.SoilMoistureChartView;

public final class HighchartSoilMoistureViewBinding implements ViewBinding {
  @NonNull
  private final SoilMoistureChartView rootView;

  /**
   * The same instance as rootView; both fields point at the inflated chart view.
   */
  @NonNull
  public final SoilMoistureChartView flowHighchart;

  private HighchartSoilMoistureViewBinding(@NonNull SoilMoistureChartView rootView,
      @NonNull SoilMoistureChartView flowHighchart) {
    this.rootView = rootView;
    this.flowHighchart = flowHighchart;
  }

  @Override
  @NonNull
  public SoilMoistureChartView getRoot() {
    return rootView;
  }

  @NonNull
  public static HighchartSoilMoistureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighchartSoilMoistureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only supplies layout params; addView then attaches the root
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.highchart_soil_moisture_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighchartSoilMoistureViewBinding bind(@NonNull View rootView) {
    // Checked explicitly because the cast below would accept null without failing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the view passed in is not a SoilMoistureChartView.
    SoilMoistureChartView flowHighchart = (SoilMoistureChartView) rootView;

    return new HighchartSoilMoistureViewBinding((SoilMoistureChartView) rootView, flowHighchart);
  }
}
