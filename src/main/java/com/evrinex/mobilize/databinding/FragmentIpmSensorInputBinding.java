/*
 * Wraps the inflated fragment_ipm_sensor_input layout, whose root is a RelativeLayout, exposing
 * two RecyclerViews, labels, separators and two included layouts. inflate creates the tree and
 * hands it to bind. bind looks up twelve ids in order and wraps the two included views in their
 * own bindings: ReportTitleBarBinding for the header and ViewNoDevicesAlertBinding for the
 * no-devices view. Both nested bindings are built before the later lookups run. The first missing
 * id stops bind with a NullPointerException naming it, so a returned instance has no null field.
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

public final class FragmentIpmSensorInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView device;

  @NonNull
  public final View deviceTopSep;

  /**
   * Nested binding for the included header, built from the view with id layout_header.
   */
  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  /**
   * Nested binding for the included no-devices view; it is always present in the tree, so whether
   * it shows is a matter of its visibility, not of this field being set.
   */
  @NonNull
  public final ViewNoDevicesAlertBinding layoutNoDevices;

  /**
   * recyclerDeviceView and recyclerSensorView are separate lists found under different ids; this
   * class sets no adapter or layout manager on either.
   */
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
  public final View viewBoundary;

  private FragmentIpmSensorInputBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView device, @NonNull View deviceTopSep,
      @NonNull ReportTitleBarBinding layoutHeader,
      @NonNull ViewNoDevicesAlertBinding layoutNoDevices,
      @NonNull RecyclerView recyclerDeviceView, @NonNull RecyclerView recyclerSensorView,
      @NonNull TextView sensor, @NonNull TextView sensorInput, @NonNull TextView sensorInputText,
      @NonNull View stationBar, @NonNull TextView stationPoint, @NonNull View viewBoundary) {
    this.rootView = rootView;
    this.device = device;
    this.deviceTopSep = deviceTopSep;
    this.layoutHeader = layoutHeader;
    this.layoutNoDevices = layoutNoDevices;
    this.recyclerDeviceView = recyclerDeviceView;
    this.recyclerSensorView = recyclerSensorView;
    this.sensor = sensor;
    this.sensorInput = sensorInput;
    this.sensorInputText = sensorInputText;
    this.stationBar = stationBar;
    this.stationPoint = stationPoint;
    this.viewBoundary = viewBoundary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIpmSensorInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIpmSensorInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToRoot stays false so the returned view is
    // this layout's root.
    View root = inflater.inflate(R.layout.fragment_ipm_sensor_input, parent, false);
    // Needs a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIpmSensorInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in this fixed order. For example, with device and device_top_sep present
      // but layout_header missing, id stays R.id.layout_header and the no-devices view is never
      // looked up.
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
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      // layout_no_devices is only searched after the header has been found and bound.
      id = R.id.layout_no_devices;
      View layoutNoDevices = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoDevices == null) {
        break missingId;
      }
      // Binds the included no-devices layout's own children from the found view, in the same way
      // as the header above.
      ViewNoDevicesAlertBinding binding_layoutNoDevices = ViewNoDevicesAlertBinding.bind(layoutNoDevices);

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

      id = R.id.view_boundary;
      View viewBoundary = ViewBindings.findChildViewById(rootView, id);
      if (viewBoundary == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all twelve lookups succeed; a root of another
      // class throws ClassCastException here.
      return new FragmentIpmSensorInputBinding((RelativeLayout) rootView, device, deviceTopSep,
          binding_layoutHeader, binding_layoutNoDevices, recyclerDeviceView, recyclerSensorView,
          sensor, sensorInput, sensorInputText, stationBar, stationPoint, viewBoundary);
    }
    // Reached only through a break; the saved id becomes a resource name so the message identifies
    // which required view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
