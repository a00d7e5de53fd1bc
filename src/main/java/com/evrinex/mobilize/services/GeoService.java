/*
 * Turns a latitude and longitude into an AddressItem by reverse geocoding on a private
 * single-thread executor, so the blocking Geocoder lookup never runs on the caller's thread.
 * Results reach the caller only through the listener set with setLocationListener, and they arrive
 * on the executor thread. An IOException, an empty result or a missing listener produces no
 * callback at all.
 */
package com.evrinex.mobilize.services;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.evrinex.mobilize.pojo.AddressItem;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class GeoService {

    private final Executor executor;
    private final Geocoder geocoder;
    private LocationListener locationListener;

    public GeoService(Context context) {
        executor = Executors.newSingleThreadExecutor();
        geocoder = new Geocoder(context);
    }

    public interface LocationListener {
        void onAddressReceived(AddressItem addressItem);
    }

    public void getLocationName(double latitude, double longitude) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    // Asks for at most one match, and only that first Address is converted.
                    List<Address> list = geocoder.getFromLocation(latitude, longitude, 1);
                    if (list != null && !list.isEmpty()) {
                        if (locationListener != null) {
                            locationListener.onAddressReceived(getAddressItem(list.get(0)));
                        }
                    }
                } catch (IOException e) {
                }
            }

        });
    }

    private AddressItem getAddressItem(Address address) {

        // The name falls back from the first address line to locality to admin area, and the
        // region falls back from admin area to locality; any of them can still end up null.
        return new AddressItem(
                getFirstNotNull(address.getAddressLine(0), address.getLocality(),
                        address.getAdminArea()),
                getFirstNotNull(address.getAdminArea(), address.getLocality()),
                address.getCountryCode(),
                address.getLatitude(),
                address.getLongitude());
    }

    private String getFirstNotNull(String... values) {
        for (String value : values) {
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    public void setLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }
}
