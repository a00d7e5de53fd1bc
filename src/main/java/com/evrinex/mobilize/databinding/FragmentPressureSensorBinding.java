/*
 * Gives typed access to the views of the fragment_pressure_sensor layout, including two included
 * sub-layouts that are wrapped in their own bindings. The inflate overloads create the layout and
 * delegate to bind. bind resolves fourteen child ids in a fixed order, converts the header and
 * no-devices views into ReportTitleBarBinding and ViewNoDevicesAlertBinding, and passes the
 * results to the private constructor. Construction is all-or-nothing: bind either returns an
 * instance with every field set or throws, naming the first id it could not find.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class FragmentPressureSensorBinding implements ViewBinding {
  /**
   * The inflated root, held privately and returned by getRoot; it is the view bind was given, cast
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView devicePressure;

  @NonNull
  public final View deviceTopSep;

  /**
   * A typed wrapper around the included header; its inner views are read through this binding, not
   * through fields of this class.
   */
  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  /**
   * A binding for the included no-devices alert, built from the view found under
   * layout_no_devices.
   */
  @NonNull
  public final ViewNoDevicesAlertBinding layoutNoDevices;

  @NonNull
  public final LinearLayout llPagination;

  @NonNull
  public final RecyclerView pressureDeviceList;

  @NonNull
  public final TextView pressureDevicePoint;

  @NonNull
  public final TextView pressureSensor;

  @NonNull
  public final TextView pressureSensorDesc;

  @NonNull
  public final RecyclerView pressureSensorList;

  @NonNull
  public final TextView sensorPressure;

  @NonNull
  public final View stationBar;

  @NonNull
  public final SwitchCompat tbPressureSensor;

  @NonNull
  public final View viewBoundary;

  private FragmentPressureSensorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView devicePressure, @NonNull View deviceTopSep,
      @NonNull ReportTitleBarBinding layoutHeader,
      @NonNull ViewNoDevicesAlertBinding layoutNoDevices, @NonNull LinearLayout llPagination,
      @NonNull RecyclerView pressureDeviceList, @NonNull TextView pressureDevicePoint,
      @NonNull TextView pressureSensor, @NonNull TextView pressureSensorDesc,
      @NonNull RecyclerView pressureSensorList, @NonNull TextView sensorPressure,
      @NonNull View stationBar, @NonNull SwitchCompat tbPressureSensor,
      @NonNull View viewBoundary) {
    this.rootView = rootView;
    this.devicePressure = devicePressure;
    this.deviceTopSep = deviceTopSep;
    this.layoutHeader = layoutHeader;
    this.layoutNoDevices = layoutNoDevices;
    this.llPagination = llPagination;
    this.pressureDeviceList = pressureDeviceList;
    this.pressureDevicePoint = pressureDevicePoint;
    this.pressureSensor = pressureSensor;
    this.pressureSensorDesc = pressureSensorDesc;
    this.pressureSensorList = pressureSensorList;
    this.sensorPressure = sensorPressure;
    this.stationBar = stationBar;
    this.tbPressureSensor = tbPressureSensor;
    this.viewBoundary = viewBoundary;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPressureSensorBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience overload with no parent, so the root is neither attached nor given layout
    // parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPressureSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachRoot is always false here; the parent only supplies layout parameters. Attaching
    // happens by hand below, so root stays the layout's own root and bind is given the right view.
    View root = inflater.inflate(R.layout.fragment_pressure_sensor, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPressureSensorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each step assigns id before searching, so a break leaves id naming exactly the view not
    // found. The first miss ends the search, so if both ll_pagination and station_bar are absent,
    // only ll_pagination is reported.
    missingId: {
      id = R.id.device_pressure;
      TextView devicePressure = ViewBindings.findChildViewById(rootView, id);
      if (devicePressure == null) {
        break missingId;
      }

      id = R.id.device_top_sep;
      View deviceTopSep = ViewBindings.findChildViewById(rootView, id);
      if (deviceTopSep == null) {
        break missingId;
      }

      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it is never handed null.
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.layout_no_devices;
      View layoutNoDevices = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoDevices == null) {
        break missingId;
      }
      // The second included layout follows the same pattern: the raw view is found first, then
      // wrapped in its binding.
      ViewNoDevicesAlertBinding binding_layoutNoDevices = ViewNoDevicesAlertBinding.bind(layoutNoDevices);

      id = R.id.ll_pagination;
      LinearLayout llPagination = ViewBindings.findChildViewById(rootView, id);
      if (llPagination == null) {
        break missingId;
      }

      id = R.id.pressure_device_list;
      RecyclerView pressureDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (pressureDeviceList == null) {
        break missingId;
      }

      id = R.id.pressure_device_point;
      TextView pressureDevicePoint = ViewBindings.findChildViewById(rootView, id);
      if (pressureDevicePoint == null) {
        break missingId;
      }

      id = R.id.pressure_sensor;
      TextView pressureSensor = ViewBindings.findChildViewById(rootView, id);
      if (pressureSensor == null) {
        break missingId;
      }

      id = R.id.pressure_sensor_desc;
      TextView pressureSensorDesc = ViewBindings.findChildViewById(rootView, id);
      if (pressureSensorDesc == null) {
        break missingId;
      }

      id = R.id.pressure_sensor_list;
      RecyclerView pressureSensorList = ViewBindings.findChildViewById(rootView, id);
      if (pressureSensorList == null) {
        break missingId;
      }

      id = R.id.sensor_pressure;
      TextView sensorPressure = ViewBindings.findChildViewById(rootView, id);
      if (sensorPressure == null) {
        break missingId;
      }

      id = R.id.station_bar;
      View stationBar = ViewBindings.findChildViewById(rootView, id);
      if (stationBar == null) {
        break missingId;
      }

      id = R.id.tb_pressure_sensor;
      SwitchCompat tbPressureSensor = ViewBindings.findChildViewById(rootView, id);
      if (tbPressureSensor == null) {
        break missingId;
      }

      id = R.id.view_boundary;
      View viewBoundary = ViewBindings.findChildViewById(rootView, id);
      if (viewBoundary == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the RelativeLayout cast still throws
      // ClassCastException if the root has another type.
      return new FragmentPressureSensorBinding((RelativeLayout) rootView, devicePressure,
          deviceTopSep, binding_layoutHeader, binding_layoutNoDevices, llPagination,
          pressureDeviceList, pressureDevicePoint, pressureSensor, pressureSensorDesc,
          pressureSensorList, sensorPressure, stationBar, tbPressureSensor, viewBoundary);
    }
    // getResourceName yields the package-qualified name, for example
    // com.evrinex.mobilize:id/station_bar, which the exception message carries instead of the
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
