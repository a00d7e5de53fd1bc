/*
 * Wraps the flow-chart layout and resolves its five child views once, so callers get typed fields
 * instead of repeated lookups. The inflate methods build the view tree and pass it to bind. bind
 * looks up each required child by ID in a fixed order and throws on the first one it cannot find.
 * The nested depth layout is wrapped in its own binding.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.fragments.graph.LineChart;
import com.evrinex.mobilize.fragments.graph.ScrollLineChart;

public final class FragmentFlowChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewDepthBinding additionalDepthLayout;

  @NonNull
  public final LineChart highFlowAxisyChart;

  @NonNull
  public final ScrollLineChart scrollFlowCombinedChart;

  @NonNull
  public final FrameLayout scrollFlowContainer;

  @NonNull
  public final LineChart simpleFlowChart;

  /**
   * Private, so bind is the only way to get an instance, and only after every view has been found.
   */
  private FragmentFlowChartBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewDepthBinding additionalDepthLayout, @NonNull LineChart highFlowAxisyChart,
      @NonNull ScrollLineChart scrollFlowCombinedChart,
      @NonNull FrameLayout scrollFlowContainer, @NonNull LineChart simpleFlowChart) {
    this.rootView = rootView;
    this.additionalDepthLayout = additionalDepthLayout;
    this.highFlowAxisyChart = highFlowAxisyChart;
    this.scrollFlowCombinedChart = scrollFlowCombinedChart;
    this.scrollFlowContainer = scrollFlowContainer;
    this.simpleFlowChart = simpleFlowChart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing.
   */
  @NonNull
  public static FragmentFlowChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlowChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and adds the root by hand afterwards. If attachToParent is true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_flow_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowChartBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was missing.
    int id;
    // Any absent view breaks out to the error path below. Reaching the return means all five views
    // were found.
    missingId: {
      id = R.id.additional_depth_layout;
      View additionalDepthLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalDepthLayout == null) {
        break missingId;
      }
      // The depth child gets its own binding, whose bind may throw in the same way if that
      // layout's own children are missing.
      ViewDepthBinding binding_additionalDepthLayout = ViewDepthBinding.bind(additionalDepthLayout);

      id = R.id.high_flow_axisy_chart;
      LineChart highFlowAxisyChart = ViewBindings.findChildViewById(rootView, id);
      if (highFlowAxisyChart == null) {
        break missingId;
      }

      id = R.id.scroll_flow_combined_chart;
      ScrollLineChart scrollFlowCombinedChart = ViewBindings.findChildViewById(rootView, id);
      if (scrollFlowCombinedChart == null) {
        break missingId;
      }

      id = R.id.scroll_flow_container;
      FrameLayout scrollFlowContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollFlowContainer == null) {
        break missingId;
      }

      id = R.id.simple_flow_chart;
      LineChart simpleFlowChart = ViewBindings.findChildViewById(rootView, id);
      if (simpleFlowChart == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. Any other root type throws a
      // ClassCastException here.
      return new FragmentFlowChartBinding((RelativeLayout) rootView, binding_additionalDepthLayout,
          highFlowAxisyChart, scrollFlowCombinedChart, scrollFlowContainer, simpleFlowChart);
    }
    // getResourceName turns the int ID into its full "package:id/name" string, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
