/*
 * Binds the fragment_report_info layout to six typed view fields, including two RecyclerViews and
 * several TextViews. Either inflate overload inflates the layout and calls bind, which looks up
 * each id in order and builds the instance only when all six are present. Otherwise it throws,
 * naming the first missing id. The root passed to bind must be a RelativeLayout, since bind casts
 * it.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class FragmentReportInfoBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the view bind was given, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView forecast;

  @NonNull
  public final TextView gateway;

  @NonNull
  public final RecyclerView recyclerForecast;

  @NonNull
  public final RecyclerView recyclerGateways;

  @NonNull
  public final TextView reportInfoSharedBy;

  @NonNull
  public final TextView reportInfoViewDetails;

  /**
   * Used only by bind after every lookup has succeeded; it assigns each field once and performs no
   * checks.
   */
  private FragmentReportInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView forecast,
      @NonNull TextView gateway, @NonNull RecyclerView recyclerForecast,
      @NonNull RecyclerView recyclerGateways, @NonNull TextView reportInfoSharedBy,
      @NonNull TextView reportInfoViewDetails) {
    this.rootView = rootView;
    this.forecast = forecast;
    this.gateway = gateway;
    this.recyclerForecast = recyclerForecast;
    this.recyclerGateways = recyclerGateways;
    this.reportInfoSharedBy = reportInfoSharedBy;
    this.reportInfoViewDetails = reportInfoViewDetails;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred (attachRoot false) so that root remains the layout's own root;
    // a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_report_info, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The search stops at the first id not found, so only that one is reported. For example, if
    // recycler_forecast and report_info_shared_by are both missing, the error names
    // recycler_forecast.
    missingId: {
      id = R.id.forecast;
      TextView forecast = ViewBindings.findChildViewById(rootView, id);
      if (forecast == null) {
        break missingId;
      }

      id = R.id.gateway;
      TextView gateway = ViewBindings.findChildViewById(rootView, id);
      if (gateway == null) {
        break missingId;
      }

      id = R.id.recycler_forecast;
      RecyclerView recyclerForecast = ViewBindings.findChildViewById(rootView, id);
      if (recyclerForecast == null) {
        break missingId;
      }

      id = R.id.recycler_gateways;
      RecyclerView recyclerGateways = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGateways == null) {
        break missingId;
      }

      id = R.id.report_info_shared_by;
      TextView reportInfoSharedBy = ViewBindings.findChildViewById(rootView, id);
      if (reportInfoSharedBy == null) {
        break missingId;
      }

      id = R.id.report_info_view_details;
      TextView reportInfoViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (reportInfoViewDetails == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, after all six lookups, and throws
      // ClassCastException if the root has another type.
      return new FragmentReportInfoBinding((RelativeLayout) rootView, forecast, gateway,
          recyclerForecast, recyclerGateways, reportInfoSharedBy, reportInfoViewDetails);
    }
    // Produces the package-qualified name, such as com.evrinex.mobilize:id/gateway, so the
    // exception names the missing layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
