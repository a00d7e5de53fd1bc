/*
 * Exposes the views of the fragment_rain_sensor layout as typed final fields, with the included
 * header and no-devices alert wrapped in ReportTitleBarBinding and ViewNoDevicesAlertBinding.
 * Callers inflate through either inflate overload, which ends in bind, or call bind on an already
 * inflated root. bind looks up fourteen ids in a fixed sequence and aborts at the first one
 * missing, so an instance exists only when every view was found. The root view must be a
 * RelativeLayout, since bind casts it when building the instance.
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

public final class FragmentRainSensorBinding implements ViewBinding {
  /**
   * Private, with getRoot as the only accessor; it holds the view passed to bind after the
   * RelativeLayout cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deviceRain;

  @NonNull
  public final View deviceTopSep;

  /**
   * Stores the header as its own binding, so code reaches the header's children through
   * layoutHeader rather than through this class.
   */
  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  /**
   * Wraps the included alert layout, found under the layout_no_devices id, in its own binding.
   */
  @NonNull
  public final ViewNoDevicesAlertBinding layoutNoDevices;

  @NonNull
  public final LinearLayout llPagination;

  @NonNull
  public final RecyclerView rainDeviceList;

  @NonNull
  public final TextView rainDevicePoint;

  @NonNull
  public final TextView rainSensor;

  @NonNull
  public final TextView rainSensorDesc;

  @NonNull
  public final RecyclerView rainSensorList;

  @NonNull
  public final TextView sensorRain;

  @NonNull
  public final View stationBar;

  @NonNull
  public final SwitchCompat tbRainSensor;

  @NonNull
  public final View viewBoundary;

  /**
   * Callers cannot construct this directly; bind supplies the arguments only once every lookup has
   * returned non-null, and the constructor does no checking of its own.
   */
  private FragmentRainSensorBinding(@NonNull RelativeLayout rootView, @NonNull TextView deviceRain,
      @NonNull View deviceTopSep, @NonNull ReportTitleBarBinding layoutHeader,
      @NonNull ViewNoDevicesAlertBinding layoutNoDevices, @NonNull LinearLayout llPagination,
      @NonNull RecyclerView rainDeviceList, @NonNull TextView rainDevicePoint,
      @NonNull TextView rainSensor, @NonNull TextView rainSensorDesc,
      @NonNull RecyclerView rainSensorList, @NonNull TextView sensorRain,
      @NonNull View stationBar, @NonNull SwitchCompat tbRainSensor, @NonNull View viewBoundary) {
    this.rootView = rootView;
    this.deviceRain = deviceRain;
    this.deviceTopSep = deviceTopSep;
    this.layoutHeader = layoutHeader;
    this.layoutNoDevices = layoutNoDevices;
    this.llPagination = llPagination;
    this.rainDeviceList = rainDeviceList;
    this.rainDevicePoint = rainDevicePoint;
    this.rainSensor = rainSensor;
    this.rainSensorDesc = rainSensorDesc;
    this.rainSensorList = rainSensorList;
    this.sensorRain = sensorRain;
    this.stationBar = stationBar;
    this.tbRainSensor = tbRainSensor;
    this.viewBoundary = viewBoundary;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRainSensorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the new root has no container and no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRainSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here (attachRoot is false), but a non-null parent still shapes
    // the root's layout parameters. Attaching by hand afterwards keeps root pointing at the layout
    // itself, not at parent.
    View root = inflater.inflate(R.layout.fragment_rain_sensor, parent, false);
    // parent is dereferenced without a check here, so passing true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRainSensorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id is updated before every lookup, so whichever lookup fails first leaves its id behind for
    // the error message. If rain_sensor and tb_rain_sensor were both missing, rain_sensor, checked
    // earlier, would be the one reported.
    missingId: {
      id = R.id.device_rain;
      TextView deviceRain = ViewBindings.findChildViewById(rootView, id);
      if (deviceRain == null) {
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
      // Wrapping happens only after the null check passes, so the header binding is always built
      // from a found view.
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.layout_no_devices;
      View layoutNoDevices = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoDevices == null) {
        break missingId;
      }
      // Same order as the header: find the included view, check it, then wrap it in its binding.
      ViewNoDevicesAlertBinding binding_layoutNoDevices = ViewNoDevicesAlertBinding.bind(layoutNoDevices);

      id = R.id.ll_pagination;
      LinearLayout llPagination = ViewBindings.findChildViewById(rootView, id);
      if (llPagination == null) {
        break missingId;
      }

      id = R.id.rain_device_list;
      RecyclerView rainDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rainDeviceList == null) {
        break missingId;
      }

      id = R.id.rain_device_point;
      TextView rainDevicePoint = ViewBindings.findChildViewById(rootView, id);
      if (rainDevicePoint == null) {
        break missingId;
      }

      id = R.id.rain_sensor;
      TextView rainSensor = ViewBindings.findChildViewById(rootView, id);
      if (rainSensor == null) {
        break missingId;
      }

      id = R.id.rain_sensor_desc;
      TextView rainSensorDesc = ViewBindings.findChildViewById(rootView, id);
      if (rainSensorDesc == null) {
        break missingId;
      }

      id = R.id.rain_sensor_list;
      RecyclerView rainSensorList = ViewBindings.findChildViewById(rootView, id);
      if (rainSensorList == null) {
        break missingId;
      }

      id = R.id.sensor_rain;
      TextView sensorRain = ViewBindings.findChildViewById(rootView, id);
      if (sensorRain == null) {
        break missingId;
      }

      id = R.id.station_bar;
      View stationBar = ViewBindings.findChildViewById(rootView, id);
      if (stationBar == null) {
        break missingId;
      }

      id = R.id.tb_rain_sensor;
      SwitchCompat tbRainSensor = ViewBindings.findChildViewById(rootView, id);
      if (tbRainSensor == null) {
        break missingId;
      }

      id = R.id.view_boundary;
      View viewBoundary = ViewBindings.findChildViewById(rootView, id);
      if (viewBoundary == null) {
        break missingId;
      }

      // Reached only after all fourteen views are found; a root of any type other than
      // RelativeLayout still fails here with ClassCastException.
      return new FragmentRainSensorBinding((RelativeLayout) rootView, deviceRain, deviceTopSep,
          binding_layoutHeader, binding_layoutNoDevices, llPagination, rainDeviceList,
          rainDevicePoint, rainSensor, rainSensorDesc, rainSensorList, sensorRain, stationBar,
          tbRainSensor, viewBoundary);
    }
    // Converts the failing id into a readable name of the form com.evrinex.mobilize:id/rain_sensor
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
