/*
 * Holds typed references to the views of the locationmap layout: a nested header binding, a map
 * view, a search field with its icons and result list, progress and retry views, and an
 * unable-to-find panel. inflate builds the tree and hands its root to bind. bind looks up every
 * required child, fails on the first one that is absent, and passes all of them to the private
 * constructor. Instances are therefore only created fully populated, and callers read the public
 * final fields instead of calling findViewById.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;
import com.google.android.gms.maps.MapView;

/** View binding for {@code locationmap}; root type {@link ConstraintLayout}. */
public final class LocationmapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed as a binding of the included header layout rather than as a raw View, so the header's
   * own children are reached through this object.
   */
  @NonNull
  public final LayoutMapTitleBinding layoutHeader;

  @NonNull
  public final TextView stationLocationCoordinates;

  @NonNull
  public final MapView stationLocationMap;

  @NonNull
  public final ProgressBar stationLocationProgress;

  @NonNull
  public final TextView stationLocationRetry;

  @NonNull
  public final EditText stationLocationSearch;

  @NonNull
  public final TextView stationLocationSearchIcon;

  @NonNull
  public final TextView stationLocationSearchIconCurrent;

  /**
   * Typed as plain View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View stationLocationSearchIconUnableToFind;

  @NonNull
  public final RecyclerView stationLocationSearchResults;

  @NonNull
  public final TextView stationLocationSetManually;

  @NonNull
  public final ConstraintLayout stationLocationUnableToFind;

  /**
   * Takes every view already resolved and does no lookups or checks of its own; only bind calls
   * it.
   */
  private LocationmapBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutMapTitleBinding layoutHeader,
      @NonNull TextView stationLocationCoordinates, @NonNull MapView stationLocationMap,
      @NonNull ProgressBar stationLocationProgress, @NonNull TextView stationLocationRetry,
      @NonNull EditText stationLocationSearch, @NonNull TextView stationLocationSearchIcon,
      @NonNull TextView stationLocationSearchIconCurrent,
      @NonNull View stationLocationSearchIconUnableToFind,
      @NonNull RecyclerView stationLocationSearchResults,
      @NonNull TextView stationLocationSetManually,
      @NonNull ConstraintLayout stationLocationUnableToFind) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.stationLocationCoordinates = stationLocationCoordinates;
    this.stationLocationMap = stationLocationMap;
    this.stationLocationProgress = stationLocationProgress;
    this.stationLocationRetry = stationLocationRetry;
    this.stationLocationSearch = stationLocationSearch;
    this.stationLocationSearchIcon = stationLocationSearchIcon;
    this.stationLocationSearchIconCurrent = stationLocationSearchIconCurrent;
    this.stationLocationSearchIconUnableToFind = stationLocationSearchIconUnableToFind;
    this.stationLocationSearchResults = stationLocationSearchResults;
    this.stationLocationSetManually = stationLocationSetManually;
    this.stationLocationUnableToFind = stationLocationUnableToFind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView attaches the root when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.locationmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationmapBinding bind(@NonNull View rootView) {
    int id;
    // This labeled block acts as a single failure exit. Every lookup writes its id first, so a
    // break leaves id naming the first missing view in this order. For example, if
    // station_location_map is absent, id holds its value, the later lookups never run, and the
    // message names that entry.
    missingId: {
      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // The header is bound right after it is found, before the other lookups, and the constructor
      // receives this wrapper rather than the raw view.
      LayoutMapTitleBinding binding_layoutHeader = LayoutMapTitleBinding.bind(layoutHeader);

      id = R.id.station_location_coordinates;
      TextView stationLocationCoordinates = ViewBindings.findChildViewById(rootView, id);
      if (stationLocationCoordinates == null) {
        break missingId;
      }

      id = R.id.station_location_map;
      MapView stationLocationMap = ViewBindings.findChildViewById(rootView, id);
      if (stationLocationMap == null) {
        break missingId;
      }

      id = R.id.station_location_progress;
      ProgressBar stationLocationProgress = ViewBindings.findChildViewById(rootView, id);
      if (stationLocationProgress == null) {
        break missingId;
      }

      id = R.id.station_location_retry;
      TextView stationLocationRetry = ViewBindings.findChildViewById(rootView, id);
      if (stationLocationRetry == null) {
        break missingId;
      }

      id = R.id.station_location_search;
      EditText stationLocationSearch = ViewBindings.findChildViewById(rootView, id);
      if (stationLocationSearch == null) {
        break missingId;
      }

      id = R.id.station_location_search_icon;
      TextView stationLocationSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (stationLocationSearchIcon == null) {
        break missingId;
      }

      id = R.id.station_location_search_icon_current;
      TextView stationLocationSearchIconCurrent = ViewBindings.findChildViewById(rootView, id);
      if (stationLocationSearchIconCurrent == null) {
        break missingId;
      }

      id = R.id.station_location_search_icon_unable_to_find;
      View stationLocationSearchIconUnableToFind = ViewBindings.findChildViewById(rootView, id);
      if (stationLocationSearchIconUnableToFind == null) {
        break missingId;
      }

      id = R.id.station_location_search_results;
      RecyclerView stationLocationSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (stationLocationSearchResults == null) {
        break missingId;
      }

      id = R.id.station_location_set_manually;
      TextView stationLocationSetManually = ViewBindings.findChildViewById(rootView, id);
      if (stationLocationSetManually == null) {
        break missingId;
      }

      id = R.id.station_location_unable_to_find;
      ConstraintLayout stationLocationUnableToFind = ViewBindings.findChildViewById(rootView, id);
      if (stationLocationUnableToFind == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new LocationmapBinding((ConstraintLayout) rootView, binding_layoutHeader,
          stationLocationCoordinates, stationLocationMap, stationLocationProgress,
          stationLocationRetry, stationLocationSearch, stationLocationSearchIcon,
          stationLocationSearchIconCurrent, stationLocationSearchIconUnableToFind,
          stationLocationSearchResults, stationLocationSetManually, stationLocationUnableToFind);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
