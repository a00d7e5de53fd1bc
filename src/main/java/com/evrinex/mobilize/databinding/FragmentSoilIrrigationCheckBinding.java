/*
 * Inflates or wraps the fragment_soil_irrigation_check layout, whose root is a RelativeLayout, and
 * exposes each required child as a final typed field. Both inflate overloads end in bind, which is
 * the only caller of the private constructor. bind checks every id and either returns a fully
 * populated instance or throws, naming the first missing view. The layout_header and
 * view_no_devices_alert includes are stored as ReportTitleBarBinding and ViewNoDevicesAlertBinding
 * objects, so their children are reached through those.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class FragmentSoilIrrigationCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView arrow;

  @NonNull
  public final TextView device;

  @NonNull
  public final View deviceTopSep;

  /**
   * A nested binding rather than a View; bind wraps the view it found under R.id.layout_header.
   */
  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  @NonNull
  public final TextView node;

  @NonNull
  public final TextView nodeArrow;

  @NonNull
  public final View nodeTopSep;

  @NonNull
  public final SwitchCompat optionalSwitch;

  /**
   * This class sets no adapter or layout manager on the three RecyclerView fields; it only hands
   * them out.
   */
  @NonNull
  public final RecyclerView recyclerDevices;

  @NonNull
  public final RecyclerView recyclerNodes;

  @NonNull
  public final RecyclerView recyclerSensors;

  @NonNull
  public final TextView sensor;

  @NonNull
  public final TextView sensorQuestion;

  @NonNull
  public final View sensorTopSep;

  @NonNull
  public final TextView soilMoistureSensor;

  @NonNull
  public final TextView soilMoistureSensorDesc;

  @NonNull
  public final View viewBoundary;

  /**
   * The second nested binding; it is wrapped last because view_no_devices_alert sorts last among
   * the ids bind checks.
   */
  @NonNull
  public final ViewNoDevicesAlertBinding viewNoDevicesAlert;

  private FragmentSoilIrrigationCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView arrow, @NonNull TextView device, @NonNull View deviceTopSep,
      @NonNull ReportTitleBarBinding layoutHeader, @NonNull TextView node,
      @NonNull TextView nodeArrow, @NonNull View nodeTopSep, @NonNull SwitchCompat optionalSwitch,
      @NonNull RecyclerView recyclerDevices, @NonNull RecyclerView recyclerNodes,
      @NonNull RecyclerView recyclerSensors, @NonNull TextView sensor,
      @NonNull TextView sensorQuestion, @NonNull View sensorTopSep,
      @NonNull TextView soilMoistureSensor, @NonNull TextView soilMoistureSensorDesc,
      @NonNull View viewBoundary, @NonNull ViewNoDevicesAlertBinding viewNoDevicesAlert) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.device = device;
    this.deviceTopSep = deviceTopSep;
    this.layoutHeader = layoutHeader;
    this.node = node;
    this.nodeArrow = nodeArrow;
    this.nodeTopSep = nodeTopSep;
    this.optionalSwitch = optionalSwitch;
    this.recyclerDevices = recyclerDevices;
    this.recyclerNodes = recyclerNodes;
    this.recyclerSensors = recyclerSensors;
    this.sensor = sensor;
    this.sensorQuestion = sensorQuestion;
    this.sensorTopSep = sensorTopSep;
    this.soilMoistureSensor = soilMoistureSensor;
    this.soilMoistureSensorDesc = soilMoistureSensorDesc;
    this.viewBoundary = viewBoundary;
    this.viewNoDevicesAlert = viewNoDevicesAlert;
  }

  /**
   * Covariant override, so callers get the RelativeLayout type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoilIrrigationCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no parent layout params and the caller must
    // add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoilIrrigationCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, even when attaching is requested. parent only supplies
    // layout params, and adding the root below keeps root as the inflated layout rather than the
    // parent that an attaching inflate returns.
    View root = inflater.inflate(R.layout.fragment_soil_irrigation_check, parent, false);
    // If attachToParent is true, parent must be non-null; a null parent throws
    // NullPointerException at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoilIrrigationCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id holding the failing id; success returns from inside, so
    // the lines after the block run only on a miss.
    missingId: {
      // Ids are checked in alphabetical order, so when several are missing the earliest is
      // reported. If both node and sensor are absent, the break fires at node.
      id = R.id.arrow;
      TextView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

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
      // Built as soon as the header view is found, before the remaining ids are checked, so this
      // nested bind runs even when a later view is missing.
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.node;
      TextView node = ViewBindings.findChildViewById(rootView, id);
      if (node == null) {
        break missingId;
      }

      id = R.id.node_arrow;
      TextView nodeArrow = ViewBindings.findChildViewById(rootView, id);
      if (nodeArrow == null) {
        break missingId;
      }

      id = R.id.node_top_sep;
      View nodeTopSep = ViewBindings.findChildViewById(rootView, id);
      if (nodeTopSep == null) {
        break missingId;
      }

      id = R.id.optional_switch;
      SwitchCompat optionalSwitch = ViewBindings.findChildViewById(rootView, id);
      if (optionalSwitch == null) {
        break missingId;
      }

      id = R.id.recycler_devices;
      RecyclerView recyclerDevices = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDevices == null) {
        break missingId;
      }

      id = R.id.recycler_nodes;
      RecyclerView recyclerNodes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNodes == null) {
        break missingId;
      }

      id = R.id.recycler_sensors;
      RecyclerView recyclerSensors = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSensors == null) {
        break missingId;
      }

      id = R.id.sensor;
      TextView sensor = ViewBindings.findChildViewById(rootView, id);
      if (sensor == null) {
        break missingId;
      }

      id = R.id.sensor_question;
      TextView sensorQuestion = ViewBindings.findChildViewById(rootView, id);
      if (sensorQuestion == null) {
        break missingId;
      }

      id = R.id.sensor_top_sep;
      View sensorTopSep = ViewBindings.findChildViewById(rootView, id);
      if (sensorTopSep == null) {
        break missingId;
      }

      id = R.id.soil_moisture_sensor;
      TextView soilMoistureSensor = ViewBindings.findChildViewById(rootView, id);
      if (soilMoistureSensor == null) {
        break missingId;
      }

      id = R.id.soil_moisture_sensor_desc;
      TextView soilMoistureSensorDesc = ViewBindings.findChildViewById(rootView, id);
      if (soilMoistureSensorDesc == null) {
        break missingId;
      }

      id = R.id.view_boundary;
      View viewBoundary = ViewBindings.findChildViewById(rootView, id);
      if (viewBoundary == null) {
        break missingId;
      }

      id = R.id.view_no_devices_alert;
      View viewNoDevicesAlert = ViewBindings.findChildViewById(rootView, id);
      if (viewNoDevicesAlert == null) {
        break missingId;
      }
      // Wrapped only after every other id has passed, so it is the last step before construction.
      ViewNoDevicesAlertBinding binding_viewNoDevicesAlert = ViewNoDevicesAlertBinding.bind(viewNoDevicesAlert);

      // The RelativeLayout cast runs after every lookup, so a root of another class fails here
      // with ClassCastException rather than with the missing-view error.
      return new FragmentSoilIrrigationCheckBinding((RelativeLayout) rootView, arrow, device,
          deviceTopSep, binding_layoutHeader, node, nodeArrow, nodeTopSep, optionalSwitch,
          recyclerDevices, recyclerNodes, recyclerSensors, sensor, sensorQuestion, sensorTopSep,
          soilMoistureSensor, soilMoistureSensorDesc, viewBoundary, binding_viewNoDevicesAlert);
    }
    // Resolves the numeric id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
