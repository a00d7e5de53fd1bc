/*
 * Binds the highchart_irrigation_view layout: a LinearLayoutCompat root containing a TableLayout
 * for chart descriptions and an IrrigationChartView. The inflate methods load the layout and hand
 * it to bind. bind resolves both children by id in order, then either returns a binding holding
 * them or throws naming the first one it could not find.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.fragments.graph.highcharts.IrrigationChartView;

public final class HighchartIrrigationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as TableLayout, so the view under chart_description_container must be a TableLayout or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final TableLayout chartDescriptionContainer;

  @NonNull
  public final IrrigationChartView irrigationHighchart;

  private HighchartIrrigationViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TableLayout chartDescriptionContainer,
      @NonNull IrrigationChartView irrigationHighchart) {
    this.rootView = rootView;
    this.chartDescriptionContainer = chartDescriptionContainer;
    this.irrigationHighchart = irrigationHighchart;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form, with no parent and no attaching.
   */
  @NonNull
  public static HighchartIrrigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighchartIrrigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so parent only supplies layout params and
    // attaching is left to addView below.
    View root = inflater.inflate(R.layout.highchart_irrigation_view, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighchartIrrigationViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this labeled block; only a full pass reaches the
    // return below.
    missingId: {
      id = R.id.chart_description_container;
      TableLayout chartDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.irrigation_highchart;
      IrrigationChartView irrigationHighchart = ViewBindings.findChildViewById(rootView, id);
      if (irrigationHighchart == null) {
        break missingId;
      }

      // Both children exist at this point; the root cast expects a LinearLayoutCompat.
      return new HighchartIrrigationViewBinding((LinearLayoutCompat) rootView,
          chartDescriptionContainer, irrigationHighchart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by resource name; a tree without irrigation_highchart yields a
    // message ending in that entry name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
