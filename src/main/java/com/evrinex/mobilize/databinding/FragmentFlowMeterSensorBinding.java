/*
 * Gives typed access to the views of the fragment_flow_meter_sensor layout, so callers don't
 * repeat id lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind looks up each required child by id, wraps the two included layouts in their own binding
 * types and hands everything to the private constructor. The object holds only final references,
 * all set at construction. If any required child is absent, bind throws rather than returning a
 * partly filled binding.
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

/**
 * Every public field points into the tree rooted at getRoot() and is assigned once, so a binding
 * stays tied to the one view tree it was built from.
 */
public final class FragmentFlowMeterSensorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deviceFlow;

  @NonNull
  public final View deviceTopSep;

  @NonNull
  public final RecyclerView flowDeviceList;

  @NonNull
  public final TextView flowDevicePointer;

  @NonNull
  public final TextView flowMeter;

  @NonNull
  public final TextView flowMeterDesc;

  @NonNull
  public final RecyclerView flowSensorList;

  /**
   * Not a raw view: bind wraps the included header view in ReportTitleBarBinding, so the header's
   * own children are reached through this nested binding.
   */
  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  /**
   * Also a nested binding, built by bind from the view found under layout_no_devices.
   */
  @NonNull
  public final ViewNoDevicesAlertBinding layoutNoDevices;

  @NonNull
  public final LinearLayout llPagination;

  @NonNull
  public final TextView sensorFlow;

  @NonNull
  public final View stationBar;

  @NonNull
  public final SwitchCompat tbFlowMeter;

  @NonNull
  public final View viewBoundary;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private FragmentFlowMeterSensorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deviceFlow, @NonNull View deviceTopSep,
      @NonNull RecyclerView flowDeviceList, @NonNull TextView flowDevicePointer,
      @NonNull TextView flowMeter, @NonNull TextView flowMeterDesc,
      @NonNull RecyclerView flowSensorList, @NonNull ReportTitleBarBinding layoutHeader,
      @NonNull ViewNoDevicesAlertBinding layoutNoDevices, @NonNull LinearLayout llPagination,
      @NonNull TextView sensorFlow, @NonNull View stationBar, @NonNull SwitchCompat tbFlowMeter,
      @NonNull View viewBoundary) {
    this.rootView = rootView;
    this.deviceFlow = deviceFlow;
    this.deviceTopSep = deviceTopSep;
    this.flowDeviceList = flowDeviceList;
    this.flowDevicePointer = flowDevicePointer;
    this.flowMeter = flowMeter;
    this.flowMeterDesc = flowMeterDesc;
    this.flowSensorList = flowSensorList;
    this.layoutHeader = layoutHeader;
    this.layoutNoDevices = layoutNoDevices;
    this.llPagination = llPagination;
    this.sensorFlow = sensorFlow;
    this.stationBar = stationBar;
    this.tbFlowMeter = tbFlowMeter;
    this.viewBoundary = viewBoundary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlowMeterSensorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach; the inflated root then gets no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlowMeterSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root for bind to
    // use; a non-null parent still lets the inflater build matching layout params for it.
    View root = inflater.inflate(R.layout.fragment_flow_meter_sensor, parent, false);
    if (attachToParent) {
      // Attaching happens by hand after inflation; asking to attach with a null parent ends in a
      // NullPointerException here, so a parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowMeterSensorBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // Lookups run in this fixed order and stop at the first null, so only one missing id is
    // reported. For example, a layout lacking both flow_device_list and station_bar reports
    // flow_device_list.
    missingId: {
      id = R.id.device_flow;
      TextView deviceFlow = ViewBindings.findChildViewById(rootView, id);
      if (deviceFlow == null) {
        break missingId;
      }

      id = R.id.device_top_sep;
      View deviceTopSep = ViewBindings.findChildViewById(rootView, id);
      if (deviceTopSep == null) {
        break missingId;
      }

      id = R.id.flow_device_list;
      RecyclerView flowDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (flowDeviceList == null) {
        break missingId;
      }

      id = R.id.flow_device_pointer;
      TextView flowDevicePointer = ViewBindings.findChildViewById(rootView, id);
      if (flowDevicePointer == null) {
        break missingId;
      }

      id = R.id.flow_meter;
      TextView flowMeter = ViewBindings.findChildViewById(rootView, id);
      if (flowMeter == null) {
        break missingId;
      }

      id = R.id.flow_meter_desc;
      TextView flowMeterDesc = ViewBindings.findChildViewById(rootView, id);
      if (flowMeterDesc == null) {
        break missingId;
      }

      id = R.id.flow_sensor_list;
      RecyclerView flowSensorList = ViewBindings.findChildViewById(rootView, id);
      if (flowSensorList == null) {
        break missingId;
      }

      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // The included view is wrapped as soon as it passes its null check, before the remaining
      // lookups run.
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

      id = R.id.sensor_flow;
      TextView sensorFlow = ViewBindings.findChildViewById(rootView, id);
      if (sensorFlow == null) {
        break missingId;
      }

      id = R.id.station_bar;
      View stationBar = ViewBindings.findChildViewById(rootView, id);
      if (stationBar == null) {
        break missingId;
      }

      id = R.id.tb_flow_meter;
      SwitchCompat tbFlowMeter = ViewBindings.findChildViewById(rootView, id);
      if (tbFlowMeter == null) {
        break missingId;
      }

      id = R.id.view_boundary;
      View viewBoundary = ViewBindings.findChildViewById(rootView, id);
      if (viewBoundary == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails with
      // a ClassCastException instead of the missing-view error.
      return new FragmentFlowMeterSensorBinding((RelativeLayout) rootView, deviceFlow, deviceTopSep,
          flowDeviceList, flowDevicePointer, flowMeter, flowMeterDesc, flowSensorList,
          binding_layoutHeader, binding_layoutNoDevices, llPagination, sensorFlow, stationBar,
          tbFlowMeter, viewBoundary);
    }
    // Reached only through a break, so id still holds the id that was just tried and not found;
    // getResourceName turns it into a "package:id/entry" name, giving a message that ends in, for
    // example, id/tb_flow_meter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
