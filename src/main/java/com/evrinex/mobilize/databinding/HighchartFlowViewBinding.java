/*
 * Binds the highchart_flow_view layout, whose LinearLayoutCompat root holds an included depth
 * section and a FlowChartView. Either inflate method funnels into bind, which finds both children
 * by id, wraps the depth section in its own ViewDepthBinding, and throws if either child is
 * absent.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.fragments.graph.highcharts.FlowChartView;

public final class HighchartFlowViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A nested binding rather than a view; its root is the view found under additional_depth_layout.
   */
  @NonNull
  public final ViewDepthBinding additionalDepthLayout;

  @NonNull
  public final FlowChartView flowHighchart;

  private HighchartFlowViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ViewDepthBinding additionalDepthLayout, @NonNull FlowChartView flowHighchart) {
    this.rootView = rootView;
    this.additionalDepthLayout = additionalDepthLayout;
    this.flowHighchart = flowHighchart;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent; the caller is responsible for placing getRoot() in a
   * hierarchy.
   */
  @NonNull
  public static HighchartFlowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighchartFlowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // attaching it. When attaching is requested, it happens through addView, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.highchart_flow_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighchartFlowViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block and skips the return, with id left at the id that
    // was not found.
    missingId: {
      id = R.id.additional_depth_layout;
      View additionalDepthLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalDepthLayout == null) {
        break missingId;
      }
      // The depth section is bound as soon as it is found, before the chart lookup; if the chart
      // is then missing, this nested binding is discarded and the exception is thrown.
      ViewDepthBinding binding_additionalDepthLayout = ViewDepthBinding.bind(additionalDepthLayout);

      id = R.id.flow_highchart;
      FlowChartView flowHighchart = ViewBindings.findChildViewById(rootView, id);
      if (flowHighchart == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayoutCompat.
      return new HighchartFlowViewBinding((LinearLayoutCompat) rootView, binding_additionalDepthLayout, flowHighchart);
    }
    // Turns the numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
