/*
 * Binds the station_location_search_item layout, a ConstraintLayout holding an icon TextView and a
 * label TextView, to public fields. The inflate methods create the views and defer to bind. bind
 * requires both children by ID and otherwise throws a NullPointerException carrying the missing
 * ID's resource name.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class StationLocationSearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView stationLocationSearchItemIcon;

  @NonNull
  public final TextView stationLocationSearchItemLabel;

  private StationLocationSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView stationLocationSearchItemIcon,
      @NonNull TextView stationLocationSearchItemLabel) {
    this.rootView = rootView;
    this.stationLocationSearchItemIcon = stationLocationSearchItemIcon;
    this.stationLocationSearchItemLabel = stationLocationSearchItemLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationLocationSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationLocationSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false, so parent only supplies layout params. The view
    // joins parent through addView when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.station_location_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationLocationSearchItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first. A break leaves the block with id still naming the
    // child that was not found, and the icon is checked before the label.
    missingId: {
      id = R.id.station_location_search_item_icon;
      TextView stationLocationSearchItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (stationLocationSearchItemIcon == null) {
        break missingId;
      }

      id = R.id.station_location_search_item_label;
      TextView stationLocationSearchItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (stationLocationSearchItemLabel == null) {
        break missingId;
      }

      // Reached only when both children are present; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new StationLocationSearchItemBinding((ConstraintLayout) rootView,
          stationLocationSearchItemIcon, stationLocationSearchItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
