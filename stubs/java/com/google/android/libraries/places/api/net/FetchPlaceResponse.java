/*
 * Stand-in for the Places SDK (com.google.android.libraries.places; the served 6.x lacks this API):
 * FetchPlaceResponse, the place fetched by id.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

public final class FetchPlaceResponse {
    private final Place place;

    /** Made by the stand-in client. */
    public FetchPlaceResponse(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }

    @Override
    public String toString() {
        return "FetchPlaceResponse{place=" + place + "}";
    }
}
