/*
 * Gives typed access to the views of the fragment_frost_sensor_input layout: device and sensor
 * lists, their labels, a pagination row, and nested bindings for the header and the no-devices
 * alert. inflate creates the tree and passes its root to bind. bind checks each id in a fixed
 * order, wraps the two included layouts and builds the binding only if every lookup succeeds.
 * Fields are final, so a binding always refers to the tree it was created from. A missing id
 * throws, naming that id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class FragmentFrostSensorInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView device;

  @NonNull
  public final View deviceTopSep;

  /**
   * A nested binding built over the view included under layout_header, not the raw view.
   */
  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  /**
   * Likewise a nested binding, built over the view found under layout_no_devices.
   */
  @NonNull
  public final ViewNoDevicesAlertBinding layoutNoDevices;

  @NonNull
  public final LinearLayout llPagination;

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
  public final TextView stationPoint;

  @NonNull
  public final View viewBoundary;

  /**
   * Parameters are matched by position, with five TextView and two RecyclerView arguments.
   * Swapping two of the same type in bind's call would compile but mix up the fields.
   */
  private FragmentFrostSensorInputBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView device, @NonNull View deviceTopSep,
      @NonNull ReportTitleBarBinding layoutHeader,
      @NonNull ViewNoDevicesAlertBinding layoutNoDevices, @NonNull LinearLayout llPagination,
      @NonNull RecyclerView recyclerDeviceView, @NonNull RecyclerView recyclerSensorView,
      @NonNull TextView sensor, @NonNull TextView sensorInput, @NonNull TextView sensorInputText,
      @NonNull TextView stationPoint, @NonNull View viewBoundary) {
    this.rootView = rootView;
    this.device = device;
    this.deviceTopSep = deviceTopSep;
    this.layoutHeader = layoutHeader;
    this.layoutNoDevices = layoutNoDevices;
    this.llPagination = llPagination;
    this.recyclerDeviceView = recyclerDeviceView;
    this.recyclerSensorView = recyclerSensorView;
    this.sensor = sensor;
    this.sensorInput = sensorInput;
    this.sensorInputText = sensorInputText;
    this.stationPoint = stationPoint;
    this.viewBoundary = viewBoundary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFrostSensorInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrostSensorInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's root for bind; the parent only shapes
    // layout params.
    View root = inflater.inflate(R.layout.fragment_frost_sensor_input, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFrostSensorInputBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // Lookups run in this order and the first null ends the block. With both recycler_device_view
    // and sensor missing, for example, only recycler_device_view is reported.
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
      // The included header is wrapped right after its null check, before the later lookups run.
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.layout_no_devices;
      View layoutNoDevices = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoDevices == null) {
        break missingId;
      }
      ViewNoDevicesAlertBinding binding_layoutNoDevices = ViewNoDevicesAlertBinding.bind(layoutNoDevices);

      id = R.id.ll_pagination;
      LinearLayout llPagination = ViewBindings.findChildViewById(rootView, id);
      if (llPagination == null) {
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

      // This id is camelCase, unlike its neighbours; the R.id name must match the layout's id
      // exactly.
      id = R.id.stationPoint;
      TextView stationPoint = ViewBindings.findChildViewById(rootView, id);
      if (stationPoint == null) {
        break missingId;
      }

      id = R.id.view_boundary;
      View viewBoundary = ViewBindings.findChildViewById(rootView, id);
      if (viewBoundary == null) {
        break missingId;
      }

      // Reached only once every lookup has returned a view. The cast requires the layout's root to
      // be a RelativeLayout, otherwise a ClassCastException is thrown.
      return new FragmentFrostSensorInputBinding((RelativeLayout) rootView, device, deviceTopSep,
          binding_layoutHeader, binding_layoutNoDevices, llPagination, recyclerDeviceView,
          recyclerSensorView, sensor, sensorInput, sensorInputText, stationPoint, viewBoundary);
    }
    // id is the required view that was not found; getResourceName expands it to a
    // "package:id/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
