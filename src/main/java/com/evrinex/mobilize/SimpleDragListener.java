/*
 * Reduces the marker drag listener to its end callback: drag start and drag moves do nothing, so
 * subclasses implement only onMarkerDragEnd.
 */
package com.evrinex.mobilize;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Marker drag listener for callers that only need the end of the drag.
 */
public abstract class SimpleDragListener implements GoogleMap.OnMarkerDragListener {

    @Override
    public void onMarkerDragStart(Marker marker) {
    }

    @Override
    public void onMarkerDrag(Marker marker) {
    }
}
