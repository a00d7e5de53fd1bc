/*
 * Gets the device location through the fused location provider and looks up places through the
 * Places SDK, reporting everything to one GpsLocationListener. A location fix follows a fixed
 * chain. updateCurrentLocation builds the clients once and asks for permissions, and the chain
 * continues only when allPermissionGranted is called. That step checks location settings, reads
 * the last known location and falls back to a single fresh update. When the settings need a user
 * dialog, its result must be passed to onActivityResult to resume. Settings failures, a declined
 * dialog and an empty update arrive as a null location, while missing permission only shows a
 * toast.
 */
package com.evrinex.mobilize.services;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.evrinex.common.Base64Converter;
import com.evrinex.mobilize.R;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocationService {

    private static final String TAG = "LocationService";

    /**
     * These are request codes. onActivityResult matches 9004 to recognise the settings dialog
     * result, and 9003 tags the permission request.
     */
    private static final int GPS_PERMISSION_REQUEST = 9003;
    private static final int GPS_SETTINGS_REQUEST = 9004;
    private final String permissionAccessCoarse = android.Manifest.permission.ACCESS_COARSE_LOCATION;
    private final String permissionAccessFine = android.Manifest.permission.ACCESS_FINE_LOCATION;

    /**
     * Created on the first getPlaces or getAddressLocation call, then reused by both so they share
     * one session; this class never resets it.
     */
    private AutocompleteSessionToken token;
    private GpsLocationListener gpsLocationListener;
    private final FragmentActivity activity;
    private FusedLocationProviderClient locationClient;
    private SettingsClient settingsClient;
    private LocationRequest locationRequest;
    private LocationSettingsRequest settingsRequest;
    private PlacesClient placesClient;

    public interface GpsLocationListener {

        void onLocationReceived(Location location);

        void onAddressReceived(Place place);

        void onAddressListReceived(ArrayList<AutocompletePrediction> autocompletePredictions);

    }

    public LocationService(FragmentActivity activity) {
        this.activity = activity;
        initPlaceClient(activity);
    }

    private void initPlaceClient(Context context) {
        Places.initialize(context, scrtStringBuilder());
        placesClient = Places.createClient(context);
    }

    /**
     * Only the first call builds the clients, and both branches end in a permission request. The
     * location is fetched only after allPermissionGranted is called.
     */
    public void updateCurrentLocation() {
        if (locationClient == null) {
            setUpLocationClient();
        } else {
            checkPermissions();
        }
    }

    private void checkPermissions() {
        ActivityCompat.requestPermissions(activity,
                new String[]{permissionAccessFine, permissionAccessCoarse},
                GPS_PERMISSION_REQUEST);
    }

    /**
     * The device settings must satisfy locationRequest before a fix is attempted. Both listeners
     * are bound to the activity, so they are dropped once it stops.
     */
    private void checkGpsAndGetCurrentLocation() {
        settingsClient.checkLocationSettings(settingsRequest)
                .addOnSuccessListener(activity, (LocationSettingsResponse response) -> getCurrentLocation())
                .addOnFailureListener(activity, this::onLocationSettingsFailed);
    }

    /**
     * With no listener set, the failure is ignored entirely and no resolution dialog is shown.
     * RESOLUTION_REQUIRED opens the system dialog, whose result returns through onActivityResult
     * with GPS_SETTINGS_REQUEST. Any other status, or a failure to launch the dialog, reports a
     * null location.
     */
    private void onLocationSettingsFailed(Exception e) {
        int statusCode = ((ApiException) e).getStatusCode();
        if (gpsLocationListener != null) {
            switch (statusCode) {
                case CommonStatusCodes.RESOLUTION_REQUIRED:
                    try {
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        resolvable.startResolutionForResult(activity, GPS_SETTINGS_REQUEST);
                    } catch (IntentSender.SendIntentException sie) {
                        gpsLocationListener.onLocationReceived(null);
                    }
                    break;
                default:
                    gpsLocationListener.onLocationReceived(null);
                    break;
            }
        }
    }

    private void getCurrentLocation() {
        // Proceeds when either coarse or fine location is granted. Only when both are denied does
        // it show a toast and stop, without calling the listener.
        if (activity.checkCallingOrSelfPermission(permissionAccessCoarse) != PackageManager.PERMISSION_GRANTED &&
                activity.checkCallingOrSelfPermission(permissionAccessFine) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(activity, R.string.dm_grant_location_permission, Toast.LENGTH_SHORT).show();
            return;
        }
        locationClient.getLastLocation().addOnCompleteListener(
                activity, (Task<Location> task) -> {
                    // getLastLocation can yield null when no fix is cached, so a single fresh
                    // update is requested instead.
                    Location location = task.getResult();
                    if (location != null) {
                        gpsLocationListener.onLocationReceived(location);
                    } else {
                        requestLocationUpdate();
                    }
                });
    }

    private void requestLocationUpdate() {
        if (activity.checkCallingOrSelfPermission(permissionAccessCoarse) != PackageManager.PERMISSION_GRANTED &&
                activity.checkCallingOrSelfPermission(permissionAccessFine) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(activity, R.string.dm_grant_location_permission, Toast.LENGTH_SHORT).show();
            return;
        }
        // The callback unregisters itself after its first result and runs on the main looper. The
        // listener is therefore called at most once per request, with null when the result holds
        // no location.
        locationClient.requestLocationUpdates(locationRequest, new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (gpsLocationListener != null) {
                    if (locationResult.getLocations().size() > 0) {
                        gpsLocationListener.onLocationReceived(locationResult.getLocations().get(0));
                    } else {
                        gpsLocationListener.onLocationReceived(null);
                    }
                }
                locationClient.removeLocationUpdates(this);
            }
        }, activity.getMainLooper());
    }

    /**
     * Handles only GPS_SETTINGS_REQUEST and ignores other codes. RESULT_OK goes straight to
     * getCurrentLocation without rechecking settings; any other result reports a null location.
     */
    public void onActivityResult(int requestCode, int resultCode) {
        if (requestCode == GPS_SETTINGS_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                getCurrentLocation();
            } else if (gpsLocationListener != null) {
                gpsLocationListener.onLocationReceived(null);
            }
        }
    }

    private void setUpLocationClient() {
        locationClient = LocationServices.getFusedLocationProviderClient(activity);
        settingsClient = LocationServices.getSettingsClient(activity);

        // Asks for one high-accuracy update, with intervals in milliseconds: 10 s preferred and 5
        // s fastest. The same request backs both the settings check and the update.
        locationRequest = LocationRequest.create()
                .setNumUpdates(1)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10000)
                .setFastestInterval(5000);

        settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .build();
        // Permissions are requested only after every client and request above exists, because the
        // rest of the chain uses them.
        checkPermissions();
    }

    /**
     * Must follow updateCurrentLocation, which creates the settingsClient and settingsRequest used
     * here.
     */
    public void allPermissionGranted() {
        checkGpsAndGetCurrentLocation();
    }

    public void getPlaces(String query) {
        // Queries under three characters return without a callback: "ab" stops here, while "abc"
        // is sent.
        if (query.length() < 3) {
            return;
        }
        if (token == null) {
            token = AutocompleteSessionToken.newInstance();
        }

        final RectangularBounds rectangularBounds = RectangularBounds
                .newInstance(new LatLng(0.0, 0.0), new LatLng(0.0, 0.0));

        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setLocationBias(rectangularBounds)
                .setSessionToken(token)
                .setQuery(query)
                .build();

        // Predictions are copied into a new ArrayList for the listener. On failure only
        // ApiException status codes are logged, and the listener is not called.
        placesClient.findAutocompletePredictions(request).addOnSuccessListener((response) -> {
            gpsLocationListener.onAddressListReceived(
                    new ArrayList<>(response.getAutocompletePredictions()));
            Log.i(TAG, "Place found: " + response.toString());
        }).addOnFailureListener((exception) -> {
            if (exception instanceof ApiException) {
                ApiException apiException = (ApiException) exception;
                Log.e(TAG, "Place not found: " + apiException.getStatusCode());
            }
        });
    }

    public void getAddressLocation(String placeId) {
        if (token == null) {
            token = AutocompleteSessionToken.newInstance();
        }

        // Only these four fields are requested, so other Place getters on the result return null.
        List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME,
                Place.Field.ADDRESS, Place.Field.LAT_LNG);

        FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, placeFields)
                .setSessionToken(token)
                .build();

        placesClient.fetchPlace(request).addOnSuccessListener((response) -> {
            gpsLocationListener.onAddressReceived(response.getPlace());
            Log.i(TAG, "Place found by ID: " + response.toString());
        }).addOnFailureListener((exception) -> {
            if (exception instanceof ApiException) {
                ApiException apiException = (ApiException) exception;
                Log.e(TAG, "Place not found by ID: " + apiException.getStatusCode());
            }
        });
    }

    public void setGpsLocationListener(GpsLocationListener gpsLocationListener) {
        this.gpsLocationListener = gpsLocationListener;
    }

    /**
     * Returns what Base64Converter.loadScrtData yields for "live"; the constructor passes it to
     * Places.initialize.
     */
    private String scrtStringBuilder() {
        return Base64Converter.loadScrtData("live");
    }
}
