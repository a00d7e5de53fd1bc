/*
 * Binds the fragment_crop_sensor_input layout to typed fields. inflate expands the layout and
 * hands the root to bind, which looks up each required view by id in field order. The instance is
 * built only when all fifteen are found. Two included layouts, layout_header and
 * layout_no_devices, are wrapped in ReportTitleBarBinding and ViewNoDevicesAlertBinding so their
 * inner views are reachable through those fields. A missing view ends the lookups and throws a
 * NullPointerException naming its id, and the root must be a RelativeLayout.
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

public final class FragmentCropSensorInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView device;

  @NonNull
  public final View deviceTopSep;

  /**
   * Wrapper binding of the include found at R.id.layout_header, not the included View.
   */
  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  /**
   * Wrapper binding of the include found at R.id.layout_no_devices; its views come through this
   * object.
   */
  @NonNull
  public final ViewNoDevicesAlertBinding layoutNoDevices;

  @NonNull
  public final LinearLayout llPagination;

  @NonNull
  public final TextView optionalText;

  @NonNull
  public final RecyclerView recyclerDeviceView;

  @NonNull
  public final RecyclerView recyclerSensorView;

  @NonNull
  public final TextView sensor;

  @NonNull
  public final TextView sensorInput;

  @NonNull
  public final TextView sensorInputText;

  @NonNull
  public final View stationBar;

  @NonNull
  public final TextView stationPoint;

  @NonNull
  public final SwitchCompat tbParSensor;

  @NonNull
  public final View viewBoundary;

  /**
   * Private; only bind calls it, after every lookup and both nested binds have completed.
   */
  private FragmentCropSensorInputBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView device, @NonNull View deviceTopSep,
      @NonNull ReportTitleBarBinding layoutHeader,
      @NonNull ViewNoDevicesAlertBinding layoutNoDevices, @NonNull LinearLayout llPagination,
      @NonNull TextView optionalText, @NonNull RecyclerView recyclerDeviceView,
      @NonNull RecyclerView recyclerSensorView, @NonNull TextView sensor,
      @NonNull TextView sensorInput, @NonNull TextView sensorInputText, @NonNull View stationBar,
      @NonNull TextView stationPoint, @NonNull SwitchCompat tbParSensor,
      @NonNull View viewBoundary) {
    this.rootView = rootView;
    this.device = device;
    this.deviceTopSep = deviceTopSep;
    this.layoutHeader = layoutHeader;
    this.layoutNoDevices = layoutNoDevices;
    this.llPagination = llPagination;
    this.optionalText = optionalText;
    this.recyclerDeviceView = recyclerDeviceView;
    this.recyclerSensorView = recyclerSensorView;
    this.sensor = sensor;
    this.sensorInput = sensorInput;
    this.sensorInputText = sensorInputText;
    this.stationBar = stationBar;
    this.stationPoint = stationPoint;
    this.tbParSensor = tbParSensor;
    this.viewBoundary = viewBoundary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropSensorInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent for LayoutParams and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropSensorInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the layout root itself; parent, if non-null,
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_crop_sensor_input, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropSensorInputBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, searches, and breaks out on null. For example, with layout_header absent,
    // device and device_top_sep are found, the nested binds never run, and the exception names
    // layout_header.
    missingId: {
      id = R.id.device;
      TextView device = ViewBindings.findChildViewById(rootView, id);
      if (device == null) {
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
      // Runs right after the include is found and before layout_no_devices is searched, so the
      // header's binding is built even if a later lookup then fails.
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.layout_no_devices;
      View layoutNoDevices = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoDevices == null) {
        break missingId;
      }
      // Wraps the no-devices include; the constructor receives this wrapper in place of the View
      // found above.
      ViewNoDevicesAlertBinding binding_layoutNoDevices = ViewNoDevicesAlertBinding.bind(layoutNoDevices);

      id = R.id.ll_pagination;
      LinearLayout llPagination = ViewBindings.findChildViewById(rootView, id);
      if (llPagination == null) {
        break missingId;
      }

      id = R.id.optional_text;
      TextView optionalText = ViewBindings.findChildViewById(rootView, id);
      if (optionalText == null) {
        break missingId;
      }

      id = R.id.recycler_device_view;
      RecyclerView recyclerDeviceView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDeviceView == null) {
        break missingId;
      }

      id = R.id.recycler_sensor_view;
      RecyclerView recyclerSensorView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSensorView == null) {
        break missingId;
      }

      id = R.id.sensor;
      TextView sensor = ViewBindings.findChildViewById(rootView, id);
      if (sensor == null) {
        break missingId;
      }

      id = R.id.sensor_input;
      TextView sensorInput = ViewBindings.findChildViewById(rootView, id);
      if (sensorInput == null) {
        break missingId;
      }

      id = R.id.sensor_input_text;
      TextView sensorInputText = ViewBindings.findChildViewById(rootView, id);
      if (sensorInputText == null) {
        break missingId;
      }

      id = R.id.station_bar;
      View stationBar = ViewBindings.findChildViewById(rootView, id);
      if (stationBar == null) {
        break missingId;
      }

      id = R.id.stationPoint;
      TextView stationPoint = ViewBindings.findChildViewById(rootView, id);
      if (stationPoint == null) {
        break missingId;
      }

      id = R.id.tb_par_sensor;
      // The lookup result is cast to SwitchCompat on assignment, so the view under this id must be
      // a SwitchCompat or a subclass.
      SwitchCompat tbParSensor = ViewBindings.findChildViewById(rootView, id);
      if (tbParSensor == null) {
        break missingId;
      }

      id = R.id.view_boundary;
      View viewBoundary = ViewBindings.findChildViewById(rootView, id);
      if (viewBoundary == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the root is cast to RelativeLayout, which
      // throws ClassCastException for any other root type.
      return new FragmentCropSensorInputBinding((RelativeLayout) rootView, device, deviceTopSep,
          binding_layoutHeader, binding_layoutNoDevices, llPagination, optionalText, recyclerDeviceView,
          recyclerSensorView, sensor, sensorInput, sensorInputText, stationBar, stationPoint,
          tbParSensor, viewBoundary);
    }
    // id holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
