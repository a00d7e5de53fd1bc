/*
 * Binds the highcharts_ipm_view layout, whose root is an IpmChartView and which has no child
 * lookups. bind casts the root once for each field, so ipmHighchartWeek and getRoot() return the
 * same object.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.fragments.graph.highcharts.IpmChartView;

public final class HighchartsIpmViewBinding implements ViewBinding {
  @NonNull
  private final IpmChartView rootView;

  @NonNull
  public final IpmChartView ipmHighchartWeek;

  private HighchartsIpmViewBinding(@NonNull IpmChartView rootView,
      @NonNull IpmChartView ipmHighchartWeek) {
    this.rootView = rootView;
    this.ipmHighchartWeek = ipmHighchartWeek;
  }

  @Override
  @NonNull
  public IpmChartView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves attaching to the caller.
   */
  @NonNull
  public static HighchartsIpmViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighchartsIpmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even with a parent; attaching, if requested, goes through addView
    // below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.highcharts_ipm_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighchartsIpmViewBinding bind(@NonNull View rootView) {
    // Rejects null up front, since a null reference would otherwise pass the cast unnoticed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an IpmChartView causes a ClassCastException here.
    IpmChartView ipmHighchartWeek = (IpmChartView) rootView;

    return new HighchartsIpmViewBinding((IpmChartView) rootView, ipmHighchartWeek);
  }
}
