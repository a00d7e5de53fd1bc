/*
 * Binds the switch_period layout, whose views are inflated directly into the given parent, which
 * then serves as the binding root. bind finds three TextViews by ID: month, three-month and week.
 * It returns the binding only when all three are present; the first missing one is reported by
 * resource name in a NullPointerException.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class SwitchPeriodBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView monthPeriodView;

  @NonNull
  public final TextView threeMonthPeriodView;

  @NonNull
  public final TextView weekPeriodView;

  private SwitchPeriodBinding(@NonNull View rootView, @NonNull TextView monthPeriodView,
      @NonNull TextView threeMonthPeriodView, @NonNull TextView weekPeriodView) {
    this.rootView = rootView;
    this.monthPeriodView = monthPeriodView;
    this.threeMonthPeriodView = threeMonthPeriodView;
    this.weekPeriodView = weekPeriodView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root with no attach flag means attach, so the inflated views are added to parent.
    // bind then searches parent rather than a new root view.
    inflater.inflate(R.layout.switch_period, parent);
    return bind(parent);
  }

  @NonNull
  public static SwitchPeriodBinding bind(@NonNull View rootView) {
    // Lookups go month, three-month, then week, and id holds the one just tried. So if only
    // week_period_view is absent, the message names it.
    int id;
    missingId: {
      id = R.id.month_period_view;
      TextView monthPeriodView = ViewBindings.findChildViewById(rootView, id);
      if (monthPeriodView == null) {
        break missingId;
      }

      id = R.id.three_month_period_view;
      TextView threeMonthPeriodView = ViewBindings.findChildViewById(rootView, id);
      if (threeMonthPeriodView == null) {
        break missingId;
      }

      id = R.id.week_period_view;
      TextView weekPeriodView = ViewBindings.findChildViewById(rootView, id);
      if (weekPeriodView == null) {
        break missingId;
      }

      return new SwitchPeriodBinding(rootView, monthPeriodView, threeMonthPeriodView,
          weekPeriodView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
