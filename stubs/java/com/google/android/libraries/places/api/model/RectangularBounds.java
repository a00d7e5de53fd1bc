/*
 * Stand-in for the Places SDK (com.google.android.libraries.places; the served 6.x lacks this API):
 * RectangularBounds, the area that autocomplete results are biased towards.
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class RectangularBounds {
    private final LatLng southwest;
    private final LatLng northeast;

    private RectangularBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static RectangularBounds newInstance(LatLng southwest, LatLng northeast) {
        return new RectangularBounds(southwest, northeast);
    }

    public LatLng getSouthwest() {
        return southwest;
    }

    public LatLng getNortheast() {
        return northeast;
    }

    @Override
    public String toString() {
        return "RectangularBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
    }
}
