/*
 * Holds typed references to the views of the recycler_device_list layout so callers need no
 * repeated id lookups. Callers either use an inflate overload, which passes the new view to bind,
 * or call bind on a view that already exists. bind looks up each required child by id and builds
 * the instance only when all are found, so every public field is set once and is never null
 * afterwards. The root must be a RelativeLayout, and getRoot returns it for placing in a list row
 * or container.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class RecyclerDeviceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView arrow;

  @NonNull
  public final TextView deviceDescription;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView expires;

  @NonNull
  public final TextView service;

  @NonNull
  public final TextView serviceStaticText;

  @NonNull
  public final RelativeLayout subItem;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView typeStatic;

  @NonNull
  public final TextView viewStaticText;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * checked for null.
   */
  private RecyclerDeviceListBinding(@NonNull RelativeLayout rootView, @NonNull TextView arrow,
      @NonNull TextView deviceDescription, @NonNull TextView deviceName, @NonNull TextView expires,
      @NonNull TextView service, @NonNull TextView serviceStaticText,
      @NonNull RelativeLayout subItem, @NonNull RelativeLayout topLayout, @NonNull TextView type,
      @NonNull TextView typeStatic, @NonNull TextView viewStaticText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.deviceDescription = deviceDescription;
    this.deviceName = deviceName;
    this.expires = expires;
    this.service = service;
    this.serviceStaticText = serviceStaticText;
    this.subItem = subItem;
    this.topLayout = topLayout;
    this.type = type;
    this.typeStatic = typeStatic;
    this.viewStaticText = viewStaticText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the row gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so the inflater returns the inflated row
    // rather than the parent, and parent only supplies layout parameters. The row is attached by
    // hand below, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.recycler_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerDeviceListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the first
    // missing view in this order. For example, if arrow is found but device_description is not,
    // the message names the device_description id.
    missingId: {
      id = R.id.arrow;
      TextView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.device_description;
      TextView deviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (deviceDescription == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.expires;
      TextView expires = ViewBindings.findChildViewById(rootView, id);
      if (expires == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.service_static_text;
      TextView serviceStaticText = ViewBindings.findChildViewById(rootView, id);
      if (serviceStaticText == null) {
        break missingId;
      }

      id = R.id.sub_item;
      RelativeLayout subItem = ViewBindings.findChildViewById(rootView, id);
      if (subItem == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.type_static;
      TextView typeStatic = ViewBindings.findChildViewById(rootView, id);
      if (typeStatic == null) {
        break missingId;
      }

      id = R.id.view_static_text;
      TextView viewStaticText = ViewBindings.findChildViewById(rootView, id);
      if (viewStaticText == null) {
        break missingId;
      }

      // The root cast runs only after all eleven children are found, so a missing child is
      // reported before a root that is not a RelativeLayout, which would throw ClassCastException.
      return new RecyclerDeviceListBinding((RelativeLayout) rootView, arrow, deviceDescription,
          deviceName, expires, service, serviceStaticText, subItem, topLayout, type, typeStatic,
          viewStaticText);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
