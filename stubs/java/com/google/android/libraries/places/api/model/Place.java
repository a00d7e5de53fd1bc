/*
 * Stand-in for the Places SDK (com.google.android.libraries.places; the served 6.x lacks this API):
 * Place, a place from the stand-in's place list, holding only the fields that were asked for.
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * Only getLatLng reads a field back, unlike the SDK's Place with getId, getName and getAddress.
 */
public final class Place {
    public enum Field { ID, NAME, ADDRESS, LAT_LNG }

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;

    /** Made by the stand-in client; a field that was not asked for is null. */
    public Place(String id, String name, String address, LatLng latLng) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    @Override
    public String toString() {
        return "Place{id=" + id + ", name=" + name + ", address=" + address + ", latLng=" + latLng + "}";
    }
}
