/*
 * Binds the fragment_soil_sum_chart layout: a RelativeLayout root holding a TableLayout, a
 * FrameLayout and three project chart views, two of type LineChart and one ScrollLineChart.
 * inflate builds the tree and passes its root to bind. bind checks the five ids in order and
 * builds the binding only when all are present; otherwise it throws and names the first absent id.
 * The fields do not change after construction.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.fragments.graph.LineChart;
import com.evrinex.mobilize.fragments.graph.ScrollLineChart;

public final class FragmentSoilSumChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TableLayout chartDescriptionContainer;

  /**
   * Two fields share the LineChart type, so they are told apart only by id, high_sum_axisy_chart
   * here and simple_line_chart below; swapping those ids in the layout would swap the fields
   * without any error.
   */
  @NonNull
  public final LineChart highSumAxisyChart;

  @NonNull
  public final ScrollLineChart scrollSumCombinedChart;

  @NonNull
  public final FrameLayout scrollSumContainer;

  @NonNull
  public final LineChart simpleLineChart;

  private FragmentSoilSumChartBinding(@NonNull RelativeLayout rootView,
      @NonNull TableLayout chartDescriptionContainer, @NonNull LineChart highSumAxisyChart,
      @NonNull ScrollLineChart scrollSumCombinedChart, @NonNull FrameLayout scrollSumContainer,
      @NonNull LineChart simpleLineChart) {
    this.rootView = rootView;
    this.chartDescriptionContainer = chartDescriptionContainer;
    this.highSumAxisyChart = highSumAxisyChart;
    this.scrollSumCombinedChart = scrollSumCombinedChart;
    this.scrollSumContainer = scrollSumContainer;
    this.simpleLineChart = simpleLineChart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoilSumChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoilSumChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, not parent, before bind
    // casts it; attaching happens in the next step when asked.
    View root = inflater.inflate(R.layout.fragment_soil_sum_chart, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoilSumChartBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.chart_description_container;
      TableLayout chartDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.high_sum_axisy_chart;
      // The lookup type comes from the local variable, so a view under this id that is not a
      // LineChart fails with ClassCastException instead of the missing-view exception.
      LineChart highSumAxisyChart = ViewBindings.findChildViewById(rootView, id);
      if (highSumAxisyChart == null) {
        break missingId;
      }

      id = R.id.scroll_sum_combined_chart;
      ScrollLineChart scrollSumCombinedChart = ViewBindings.findChildViewById(rootView, id);
      if (scrollSumCombinedChart == null) {
        break missingId;
      }

      id = R.id.scroll_sum_container;
      FrameLayout scrollSumContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollSumContainer == null) {
        break missingId;
      }

      id = R.id.simple_line_chart;
      LineChart simpleLineChart = ViewBindings.findChildViewById(rootView, id);
      if (simpleLineChart == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a RelativeLayout fails
      // here with ClassCastException.
      return new FragmentSoilSumChartBinding((RelativeLayout) rootView, chartDescriptionContainer,
          highSumAxisyChart, scrollSumCombinedChart, scrollSumContainer, simpleLineChart);
    }
    // id holds the last id tried, which is the one whose lookup returned null, for example
    // high_sum_axisy_chart when only that child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
