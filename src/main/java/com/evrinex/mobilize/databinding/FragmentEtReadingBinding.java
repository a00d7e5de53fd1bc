/*
 * Exposes the views of the fragment_et_reading layout as typed final fields, including two
 * RecyclerViews and two nested bindings for included layouts. inflate creates the view tree and
 * passes its root to bind, which checks fourteen ids in a fixed order. bind wraps the included
 * header and no-devices layouts in ReportTitleBarBinding and ViewNoDevicesAlertBinding and builds
 * the instance through the private constructor. If any id has no view, bind throws a
 * NullPointerException naming that id, and no instance is made.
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

public final class FragmentEtReadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deviceEt;

  @NonNull
  public final View deviceTopSep;

  @NonNull
  public final TextView etDevicePointer;

  @NonNull
  public final TextView etReading;

  @NonNull
  public final TextView etReadingDesc;

  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  /**
   * Nested binding for the included no-devices layout, built by ViewNoDevicesAlertBinding.bind
   * from the view found under layout_no_devices.
   */
  @NonNull
  public final ViewNoDevicesAlertBinding layoutNoDevices;

  @NonNull
  public final LinearLayout llPagination;

  @NonNull
  public final RecyclerView recyclerDeviceViewEt;

  @NonNull
  public final RecyclerView recyclerSensorViewEt;

  @NonNull
  public final TextView sensorEt;

  @NonNull
  public final View stationBar;

  @NonNull
  public final SwitchCompat tbEtReading;

  @NonNull
  public final View viewBoundary;

  /**
   * Fifteen parameters, several of the same type, which bind passes by position; reordering the
   * fields means changing the call in bind to match.
   */
  private FragmentEtReadingBinding(@NonNull RelativeLayout rootView, @NonNull TextView deviceEt,
      @NonNull View deviceTopSep, @NonNull TextView etDevicePointer, @NonNull TextView etReading,
      @NonNull TextView etReadingDesc, @NonNull ReportTitleBarBinding layoutHeader,
      @NonNull ViewNoDevicesAlertBinding layoutNoDevices, @NonNull LinearLayout llPagination,
      @NonNull RecyclerView recyclerDeviceViewEt, @NonNull RecyclerView recyclerSensorViewEt,
      @NonNull TextView sensorEt, @NonNull View stationBar, @NonNull SwitchCompat tbEtReading,
      @NonNull View viewBoundary) {
    this.rootView = rootView;
    this.deviceEt = deviceEt;
    this.deviceTopSep = deviceTopSep;
    this.etDevicePointer = etDevicePointer;
    this.etReading = etReading;
    this.etReadingDesc = etReadingDesc;
    this.layoutHeader = layoutHeader;
    this.layoutNoDevices = layoutNoDevices;
    this.llPagination = llPagination;
    this.recyclerDeviceViewEt = recyclerDeviceViewEt;
    this.recyclerSensorViewEt = recyclerSensorViewEt;
    this.sensorEt = sensorEt;
    this.stationBar = stationBar;
    this.tbEtReading = tbEtReading;
    this.viewBoundary = viewBoundary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root view that inflate created and bind cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static FragmentEtReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's own root for bind; passing parent
    // still lets the root's layout_ attributes become layout params for that container.
    View root = inflater.inflate(R.layout.fragment_et_reading, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtReadingBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.device_et;
      // Each lookup starts from rootView, so the search covers the whole tree under the root, not
      // just one branch.
      TextView deviceEt = ViewBindings.findChildViewById(rootView, id);
      if (deviceEt == null) {
        break missingId;
      }

      id = R.id.device_top_sep;
      View deviceTopSep = ViewBindings.findChildViewById(rootView, id);
      if (deviceTopSep == null) {
        break missingId;
      }

      id = R.id.et_device_pointer;
      TextView etDevicePointer = ViewBindings.findChildViewById(rootView, id);
      if (etDevicePointer == null) {
        break missingId;
      }

      id = R.id.et_reading;
      TextView etReading = ViewBindings.findChildViewById(rootView, id);
      if (etReading == null) {
        break missingId;
      }

      id = R.id.et_reading_desc;
      TextView etReadingDesc = ViewBindings.findChildViewById(rootView, id);
      if (etReadingDesc == null) {
        break missingId;
      }

      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.layout_no_devices;
      View layoutNoDevices = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoDevices == null) {
        break missingId;
      }
      // The included no-devices layout is checked and bound only after the header lookup
      // succeeded, so a missing header id is reported first.
      ViewNoDevicesAlertBinding binding_layoutNoDevices = ViewNoDevicesAlertBinding.bind(layoutNoDevices);

      id = R.id.ll_pagination;
      LinearLayout llPagination = ViewBindings.findChildViewById(rootView, id);
      if (llPagination == null) {
        break missingId;
      }

      id = R.id.recycler_device_view_et;
      // This code only finds the list; it sets no adapter or layout manager on it.
      RecyclerView recyclerDeviceViewEt = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDeviceViewEt == null) {
        break missingId;
      }

      id = R.id.recycler_sensor_view_et;
      RecyclerView recyclerSensorViewEt = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSensorViewEt == null) {
        break missingId;
      }

      id = R.id.sensor_et;
      TextView sensorEt = ViewBindings.findChildViewById(rootView, id);
      if (sensorEt == null) {
        break missingId;
      }

      id = R.id.station_bar;
      View stationBar = ViewBindings.findChildViewById(rootView, id);
      if (stationBar == null) {
        break missingId;
      }

      id = R.id.tb_et_reading;
      // If the view under tb_et_reading is not a SwitchCompat, the generic lookup's result fails
      // the assignment with ClassCastException.
      SwitchCompat tbEtReading = ViewBindings.findChildViewById(rootView, id);
      if (tbEtReading == null) {
        break missingId;
      }

      id = R.id.view_boundary;
      View viewBoundary = ViewBindings.findChildViewById(rootView, id);
      if (viewBoundary == null) {
        break missingId;
      }

      // The nested bindings, not the raw include views, go into the header and no-devices
      // positions.
      return new FragmentEtReadingBinding((RelativeLayout) rootView, deviceEt, deviceTopSep,
          etDevicePointer, etReading, etReadingDesc, binding_layoutHeader, binding_layoutNoDevices,
          llPagination, recyclerDeviceViewEt, recyclerSensorViewEt, sensorEt, stationBar,
          tbEtReading, viewBoundary);
    }
    // For example, with ll_pagination and station_bar both absent, the check for ll_pagination
    // breaks first, so the message names id/ll_pagination.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
