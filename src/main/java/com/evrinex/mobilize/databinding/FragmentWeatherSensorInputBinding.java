/*
 * Binds the fragment_weather_sensor_input layout into typed, non-null fields: two RecyclerViews,
 * two included blocks (a header and a no-devices alert), pagination, several text views and
 * separator views, plus the RelativeLayout root exposed a second time as weatherLayout. The
 * inflate overloads build the tree and pass it to bind, which resolves each id in a fixed order.
 * bind wraps the two included blocks in their own bindings and either returns the complete object
 * or throws, naming the first absent id. Nothing beyond view references is stored.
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

public final class FragmentWeatherSensorInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView device;

  @NonNull
  public final View deviceTopSep;

  /**
   * A nested binding made by ReportTitleBarBinding.bind from the layout_header child.
   */
  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  /**
   * A nested binding made by ViewNoDevicesAlertBinding.bind from the layout_no_devices child.
   */
  @NonNull
  public final ViewNoDevicesAlertBinding layoutNoDevices;

  @NonNull
  public final LinearLayout llPagination;

  /**
   * One of two RecyclerViews; bind keeps them apart by id (recycler_device_view here,
   * recycler_sensor_view below), not by type.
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

  /**
   * The same object as rootView, taken by casting the root rather than by a child lookup.
   */
  @NonNull
  public final RelativeLayout weatherLayout;

  /**
   * Private, so the fourteen non-root arguments come only from bind, after each lookup has passed
   * its null check.
   */
  private FragmentWeatherSensorInputBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView device, @NonNull View deviceTopSep,
      @NonNull ReportTitleBarBinding layoutHeader, @NonNull ViewNoDevicesAlertBinding layoutNoDevices,
      @NonNull LinearLayout llPagination, @NonNull RecyclerView recyclerDeviceView,
      @NonNull RecyclerView recyclerSensorView, @NonNull TextView sensor,
      @NonNull TextView sensorInput, @NonNull TextView sensorInputText, @NonNull View stationBar,
      @NonNull TextView stationPoint, @NonNull View viewBoundary,
      @NonNull RelativeLayout weatherLayout) {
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
    this.stationBar = stationBar;
    this.stationPoint = stationPoint;
    this.viewBoundary = viewBoundary;
    this.weatherLayout = weatherLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherSensorInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherSensorInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_weather_sensor_input, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherSensorInputBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // Twelve child lookups run in order and the block is left at the first null; for example, with
    // both ll_pagination and station_bar absent, the message names ll_pagination alone.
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
      // Each included block is wrapped only after its view has been confirmed non-null, since the
      // nested bind works on that view.
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.layout_no_devices;
      View layoutNoDevices = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoDevices == null) {
        break missingId;
      }
      // Same pattern for the no-devices block: find the view, check it, then bind its children
      // through its own binding class.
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

      // No lookup is needed, because the root is the view this field stands for, and casting it
      // cannot return null.
      RelativeLayout weatherLayout = (RelativeLayout) rootView;

      // Throws ClassCastException if rootView is not a RelativeLayout; weatherLayout is then the
      // same instance.
      return new FragmentWeatherSensorInputBinding((RelativeLayout) rootView, device, deviceTopSep,
          binding_layoutHeader, binding_layoutNoDevices, llPagination, recyclerDeviceView,
          recyclerSensorView, sensor, sensorInput, sensorInputText, stationBar, stationPoint,
          viewBoundary, weatherLayout);
    }
    // Converts the failing id into its resource name so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException replaces any partial result; no binding exists unless every lookup
    // succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
