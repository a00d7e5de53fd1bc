/*
 * Lets the user choose a map point for the record named by the "ViewID" extra and send it to the
 * server. A point can come from the device's current location, from typed text, from a tapped
 * search prediction, or from long-pressing or dragging the marker. Typed text is debounced through
 * SearchHandler into LocationService place lookups, and the results fill the RecyclerView. Every
 * chosen point is written back into the launching Intent under "Location", and save reads that
 * extra and returns the Intent as the result. The GPS and geocoding listeners are attached only
 * between onStart and onStop.
 */
package com.evrinex.mobilize;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.view.SimpleTextWatcher;
import com.evrinex.mobilize.adapters.LocationAdapter;
import com.evrinex.mobilize.components.BaseFragmentActivity;
import com.evrinex.mobilize.pojo.AddressItem;
import com.evrinex.mobilize.pojo.locationupdate.LocationUpdateResponse;
import com.evrinex.mobilize.services.GeoService;
import com.evrinex.mobilize.services.LocationService;
import com.evrinex.mobilize.services.MobilizeApplication;
import com.evrinex.mobilize.util.NetworkUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.maps.android.ui.IconGenerator;

import java.text.DecimalFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class LocationMapActivity extends BaseFragmentActivity implements View.OnClickListener,
                                                                         OnMapReadyCallback,
                                                                         LocationAdapter.LocationClickListener,
                                                                         LocationService.GpsLocationListener,
                                                                         GeoService.LocationListener,
                                                                         View.OnFocusChangeListener
{
    /**
     * Debounce delay in milliseconds. Each keystroke cancels the pending query, so typing "abc"
     * quickly sends one query for "abc", 450 ms after the "c".
     */
    public static final int SEARCH_DELAY = 450;

    private TextView searchButton;

    private View unableToFindView;
    private View unableToFindIcon;

    private EditText searchEdit;

    private TextView locationCoordinates;

    private RecyclerView locationList;
    private MapView mapView;

    private LocationService locationService;
    private GeoService geoService;

    private SearchHandler handler;

    private LocationAdapter locationAdapter;

    private ProgressBar progressBar;

    // Set before programmatic text changes so the next change does not start a search
    private boolean updateFlag;

    /**
     * Parsed with Integer.parseInt in updateLocation, so it must hold a decimal integer string by
     * the time the user saves.
     */
    private String viewId;
    /**
     * The launching Intent is reused as a mutable store for the chosen LatLng and is also the
     * result returned with RESULT_OK.
     */
    private Intent intent;
    /**
     * The only marker on the map; it is created on the first placement and moved after that.
     */
    private Marker marker;

    /**
     * Six fractional digits with at least one integer digit, so 12.5 formats as "12.500000".
     */
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#0.000000");

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.locationmap);

        geoService = new GeoService(this);
        locationService = new LocationService(this);
        intent = getIntent();
        viewId = intent.getStringExtra("ViewID");
        // Built after the services because the handler keeps only the LocationService, not the
        // activity.
        handler = new SearchHandler(locationService);

        initViews();

        // The MapView must get onCreate with the saved state before getMapAsync; the initial
        // location is chosen later, in onMapReady.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
    }

    private void initViews()
    {
        mapView = findViewById(R.id.station_location_map);

        searchEdit = findViewById(R.id.station_location_search);
        searchEdit.addTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // A programmatic setText sets the flag first, and this branch consumes it on the
                // resulting change. Only the user's own typing reaches onSearchTextChanged.
                if (updateFlag)
                {
                    updateFlag = false;
                } else
                {
                    onSearchTextChanged(s);
                }
            }
        });
        // Focus changes switch the suggestion list and the search button glyph; see onFocusChange.
        searchEdit.setOnFocusChangeListener(this);

        searchButton = findViewById(R.id.station_location_search_icon);
        TextView searchCurrent = findViewById(R.id.station_location_search_icon_current);

        locationCoordinates = findViewById(R.id.station_location_coordinates);

        locationList = findViewById(R.id.station_location_search_results);
        locationList.setLayoutManager(new LinearLayoutManager(this));

        progressBar = findViewById(R.id.station_location_progress);

        locationAdapter = new LocationAdapter(this);
        locationList.setAdapter(locationAdapter);

        findViewById(R.id.back_icon).setOnClickListener(this);
        findViewById(R.id.save_button).setOnClickListener(this);
        findViewById(R.id.station_location_retry).setOnClickListener(this);
        findViewById(R.id.station_location_set_manually).setOnClickListener(this);

        unableToFindView = findViewById(R.id.station_location_unable_to_find);
        unableToFindIcon = findViewById(R.id.station_location_search_icon_unable_to_find);

        searchCurrent.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request and result codes are forwarded; the result data is not passed on.
        locationService.onActivityResult(requestCode, resultCode);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        mapView.onStart();

        // These listeners are cleared again in onStop, so their lifetime matches the started
        // period.
        locationService.setGpsLocationListener(this);
        geoService.setLocationListener(this);
    }

    @Override
    public void onResume()
    {
        // Each MapView lifecycle callback is forwarded from the matching activity callback.
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onStop()
    {
        mapView.onStop();
        locationService.setGpsLocationListener(null);
        geoService.setLocationListener(null);
        super.onStop();
    }

    @Override
    public void onPause()
    {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        mapView.onDestroy();
        marker = null;
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        mapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory()
    {
        mapView.onLowMemory();
        super.onLowMemory();
    }

    /**
     * Rotate, tilt and the map toolbar are turned off. A long press moves the marker and
     * reverse-geocodes the point; the end of a drag reverse-geocodes the marker's new spot.
     */
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap)
    {
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setTiltGesturesEnabled(false);

        googleMap.setOnMapLongClickListener(latLng -> {
            setNewMarkerPosition(googleMap, latLng);
            geoService.getLocationName(latLng.latitude, latLng.longitude);
            setNewCoordinates(latLng);
        });

        googleMap.setOnMarkerDragListener(new SimpleDragListener()
        {
            @Override
            public void onMarkerDragEnd(Marker marker)
            {
                // A drag updates the stored coordinates but, unlike a long press, does not animate
                // the camera.
                LatLng position = marker.getPosition();
                geoService.getLocationName(position.latitude, position.longitude);
                setNewCoordinates(position);
            }
        });

        LatLng location = intent.getParcelableExtra("Location");
        // A zero latitude or zero longitude counts as missing. A point exactly on the equator
        // therefore falls back to the current location.
        if (location != null && location.latitude != 0 && location.longitude != 0)
        {
            geoService.getLocationName(location.latitude, location.longitude);
            handleViewInfo(location);
        } else
        {
            searchCurrent();
        }
    }

    /**
     * Collapses the list, shows the prediction text, records the prediction in the repository's
     * address items, then asks LocationService to resolve the place ID. The resolved Place arrives
     * in onAddressReceived(Place).
     */
    @Override
    public void onLocationClicked(AutocompletePrediction prediction)
    {
        hideSearch();
        // Stops the setText below from starting another query.
        updateFlag = true;
        searchEdit.setText(prediction.getFullText(null));
        ((MobilizeApplication) getApplication()).getRepository().addAddressItem(prediction);
        locationService.getAddressLocation(prediction.getPlaceId());
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.back_icon:
                onBackPressed();
                break;
            case R.id.save_button:
                onViewLocationUpdate();
                break;
            // The search icon clears the text and collapses the list. Because updateFlag is set,
            // the stored addresses are not reloaded.
            case R.id.station_location_search_icon:
                hideSearch();
                updateFlag = true;
                searchEdit.setText("");
                break;
            case R.id.station_location_search_icon_current:
                hideKeyboard(searchEdit);
                searchCurrent();
                break;
            case R.id.station_location_retry:
                onRetryClick();
                break;
            case R.id.station_location_set_manually:
                onSetManuallyClick();
                break;
        }

    }

    /**
     * Removes the error text so the user can search or long-press a point instead.
     */
    private void onSetManuallyClick()
    {
        updateFlag = true;
        hideUnableToFind();
        searchEdit.setText("");
    }

    private void hideUnableToFind()
    {
        unableToFindView.setVisibility(View.GONE);
        unableToFindIcon.setVisibility(View.GONE);
    }

    private void onRetryClick()
    {
        unableToFindView.setVisibility(View.GONE);
        unableToFindIcon.setVisibility(View.GONE);
        searchCurrent();
    }

    /**
     * May be called off the main thread, hence runOnUiThread. A single updateFlag covers the one
     * setText in either branch. A null location shows the error text together with the retry and
     * set-manually panel.
     */
    @Override
    public void onLocationReceived(Location location)
    {
        runOnUiThread(() -> {
            updateFlag = true;
            progressBar.setVisibility(View.GONE);
            if (location != null)
            {
                handleViewInfo(new LatLng(location.getLatitude(), location.getLongitude()));
                searchEdit.setText("");
                // The reverse-geocoded result lands in onAddressReceived(AddressItem), which
                // replaces the cleared text with the city.
                geoService.getLocationName(location.getLatitude(), location.getLongitude());
            } else
            {
                unableToFindView.setVisibility(View.VISIBLE);
                searchEdit.setText(R.string.wl_error_unable_to_find_location);
                unableToFindIcon.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onAddressListReceived(ArrayList<AutocompletePrediction> autocompletePredictionArrayList)
    {
        // Replaces the suggestion list with the predictions for the latest query.
        runOnUiThread(() -> locationAdapter.setData(autocompletePredictionArrayList));
    }

    @Override
    public void onAddressReceived(Place place)
    {
        // Moves the marker and the camera to the resolved place's coordinates.
        handleViewInfo(place.getLatLng());
    }

    @Override
    public void onAddressReceived(AddressItem addressItem)
    {
        // Shows the city of the reverse-geocoded point without starting a query.
        runOnUiThread(() -> {
            updateFlag = true;
            searchEdit.setText(addressItem.getCity());
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty list from getNeverAskPermissions tells LocationService to go ahead. Otherwise a
        // snackbar on the map points the user to settings.
        if (ValidationUtils.getNeverAskPermissions(this, permissions, grantResults).isEmpty())
        {
            locationService.allPermissionGranted();
        } else
        {
            ValidationUtils.displaySettingsSnackbar(mapView, R.string.dm_grant_location_permission, this);
        }
    }

    @Override
    public void onFocusChange(View view, boolean b)
    {
        // Gaining focus shows the list with the stored address items and clears the text. Losing
        // focus hides the list and the unable-to-find panel, but not its icon.
        searchButton.setText(b ? R.string.search_cross : R.string.search_q);
        locationList.setVisibility(b ? View.VISIBLE : View.GONE);
        if (b)
        {
            locationAdapter.setData(((MobilizeApplication) getApplication()).getRepository().getAddressItems());
            updateFlag = true;
            searchEdit.setText("");
        } else
        {
            unableToFindView.setVisibility(View.GONE);
        }
    }


    private void onSearchTextChanged(CharSequence s)
    {
        // Message.obtain leaves what at 0, so this cancels any query still waiting.
        handler.removeMessages(0);
        if (TextUtils.isEmpty(s))
        {
            // Empty text shows the stored addresses at once and sends no query.
            locationAdapter.setData(((MobilizeApplication) getApplication()).getRepository().getAddressItems());
        } else
        {
            Message message = Message.obtain();
            message.obj = s.toString();
            handler.sendMessageDelayed(message, SEARCH_DELAY);
        }
    }

    public void hideSearch()
    {
        hideKeyboard(searchEdit);
        searchEdit.clearFocus();
        locationList.setVisibility(View.GONE);
    }

    private void handleViewInfo(LatLng latLng)
    {
        // The marker can only be placed once the map is ready, so the update runs in the
        // getMapAsync callback.
        mapView.getMapAsync(googleMap -> {
            setNewMarkerPosition(googleMap, latLng);
        });

    }

    /**
     * The first call creates a draggable marker whose icon is rendered from a layout; later calls
     * just move it. Both paths store the coordinates and animate the camera to zoom 15.5.
     */
    public void setNewMarkerPosition(GoogleMap googleMap, LatLng latLng)
    {
        if (marker == null)
        {
            @SuppressLint("InflateParams")
            IconGenerator iconGenerator = new IconGenerator(this);
            iconGenerator.setContentView(View.inflate(this, R.layout.text_marker_map, null));
            // A null background leaves only the inflated layout visible in the icon.
            iconGenerator.setBackground(null);

            marker = googleMap.addMarker(new MarkerOptions()
                    .draggable(true)
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())));
        } else
        {
            marker.setPosition(latLng);
        }

        setNewCoordinates(latLng);
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.5f));
    }

    /**
     * Stores the point as the "Location" extra, which save reads and which is returned on success.
     * For example, 40.7128 and -74.006 display as "40.712800" and "-74.006000".
     */
    private void setNewCoordinates(LatLng latLng)
    {
        intent.putExtra("Location", latLng);
        locationCoordinates.setText(getString(R.string.dm_search_coordinates, DECIMAL_FORMAT.format(latLng.latitude), DECIMAL_FORMAT.format(latLng.longitude)));
    }

    /**
     * The network check comes first. Zero coordinates then count as no location and show the alert
     * instead of sending.
     */
    private void onViewLocationUpdate()
    {
        LatLng latLng = intent.getParcelableExtra("Location");
        if (!NetworkUtil.isNetworkAvailable(this))
        {
            showNoNetworkAlert();
        } else if (latLng != null && latLng.latitude != 0 && latLng.longitude != 0)
        {
            updateLocation(latLng);
        } else
        {
            displayAlert();
        }
    }

    /**
     * A response whose body and data are both non-null finishes with RESULT_OK and the Intent
     * carrying "Location". A null body, which Retrofit gives for non-2xx responses, or a transport
     * failure shows the alert and leaves the screen open.
     */
    private void updateLocation(LatLng latLng)
    {
        displayProgressDialog(getString(R.string.wl_general_progress_please_wait));

        ((MobilizeApplication) getApplication()).getMobilizeService()
                .updateLocation(Integer.parseInt(viewId), latLng.latitude, latLng.longitude).enqueue(new retrofit2.Callback<LocationUpdateResponse>()
        {
            @Override
            public void onResponse(Call<LocationUpdateResponse> call, Response<LocationUpdateResponse> response)
            {
                dismissProgressDialog();
                LocationUpdateResponse locationUpdateResponse = response.body();
                if (locationUpdateResponse != null && locationUpdateResponse.getData() != null)
                {
                    setResult(RESULT_OK, intent);
                    finish();
                } else
                {
                    displayAlert();
                }
            }

            @Override
            public void onFailure(Call<LocationUpdateResponse> call, Throwable t)
            {
                dismissProgressDialog();
                displayAlert();
            }
        });
    }

    private void showNoNetworkAlert()
    {
        // Retry runs the whole save check again, the network test included.
        new AlertDialog.Builder(this).setMessage(R.string.wl_error_no_network)
                .setPositiveButton(R.string.common_general_retry, (dialog, which) -> onViewLocationUpdate())
                .setNegativeButton(R.string.common_general_cancel, null).show();
    }

    private void displayAlert()
    {
        alertDialog(getString(R.string.dm_unable_to_get_location)).setPositiveButton(getString(R.string.common_ok), null).show();
    }

    /**
     * Shows placeholder text without starting a search. The progress bar stays visible until
     * onLocationReceived hides it.
     */
    public void searchCurrent()
    {
        updateFlag = true;
        searchEdit.setText(R.string.wl_station_location_current);
        progressBar.setVisibility(View.VISIBLE);
        locationService.updateCurrentLocation();
    }

    /**
     * Static, so pending delayed messages hold no reference to the activity. It is created in
     * onCreate, so messages run on the main looper.
     */
    private static class SearchHandler extends Handler
    {
        private final LocationService locationService;

        SearchHandler(LocationService locationService)
        {
            this.locationService = locationService;
        }

        @Override
        public void handleMessage(Message msg)
        {
            // msg.obj is always the String posted by onSearchTextChanged; the predictions come
            // back through onAddressListReceived.
            locationService.getPlaces((String) msg.obj);
        }
    }
}
