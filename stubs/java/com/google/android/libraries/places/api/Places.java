/*
 * Stand-in for the Places SDK (com.google.android.libraries.places; the served 6.x lacks this API,
 * and the Places server can't be had): Places, whose client answers autocomplete and fetchPlace
 * from a small place list, a JSON file named by the system property "stubs.places" (default:
 * stubs/data/places.json under the working directory). A place matches a query when its name or
 * address starts with or contains the query, ignoring case; name matches come first, then places
 * nearer the location bias.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A predictions request is read only for its query and location bias, whereas the SDK also applies
 * settings such as country and type filters. The tasks returned here are already complete, whereas
 * the SDK completes them after a network call.
 */
public final class Places {
    /** The most predictions one query returns. */
    private static final int MAX_PREDICTIONS = 5;

    private static String apiKey;

    private Places() {
    }

    /** Any key is accepted; the stand-in needs none. */
    public static synchronized void initialize(Context context, String key) {
        apiKey = key;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new ListClient();
    }

    /** One entry of the place list file. */
    private static final class Entry {
        String id;
        String name;
        String address;
        double lat;
        double lng;

        String fullText() {
            return address.startsWith(name) ? address : name + ", " + address;
        }
    }

    private static final class ListClient implements PlacesClient {
        private List<Entry> places;

        private synchronized List<Entry> places() throws IOException {
            if (places == null) {
                String file = System.getProperty("stubs.places", "stubs/data/places.json");
                try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                    places = Arrays.asList(new Gson().fromJson(reader, Entry[].class));
                }
            }
            return places;
        }

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
                FindAutocompletePredictionsRequest request) {
            List<Entry> all;
            try {
                all = places();
            } catch (IOException | RuntimeException e) {
                return Tasks.forException(failure(CommonStatusCodes.INTERNAL_ERROR, e.toString()));
            }
            String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
            List<Entry> matches = new ArrayList<>();
            if (!query.isEmpty()) {
                for (Entry place : all) {
                    if (rank(place, query) >= 0) {
                        matches.add(place);
                    }
                }
            }
            RectangularBounds bias = request.getLocationBias();
            LatLng centre = bias == null ? null : new LatLng(
                    (bias.getSouthwest().latitude + bias.getNortheast().latitude) / 2,
                    (bias.getSouthwest().longitude + bias.getNortheast().longitude) / 2);
            Collections.sort(matches, (a, b) -> {
                int byRank = Integer.compare(rank(a, query), rank(b, query));
                if (byRank != 0 || centre == null) {
                    return byRank;
                }
                return Double.compare(distance(a, centre), distance(b, centre));
            });
            List<AutocompletePrediction> predictions = new ArrayList<>();
            for (Entry place : matches.subList(0, Math.min(MAX_PREDICTIONS, matches.size()))) {
                String fullText = place.fullText();
                predictions.add(new AutocompletePrediction(place.id, fullText,
                        fullText.toLowerCase(Locale.ROOT).indexOf(query), query.length()));
            }
            return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            List<Entry> all;
            try {
                all = places();
            } catch (IOException | RuntimeException e) {
                return Tasks.forException(failure(CommonStatusCodes.INTERNAL_ERROR, e.toString()));
            }
            for (Entry place : all) {
                if (place.id.equals(request.getPlaceId())) {
                    List<Place.Field> fields = request.getPlaceFields();
                    return Tasks.forResult(new FetchPlaceResponse(new Place(
                            fields.contains(Place.Field.ID) ? place.id : null,
                            fields.contains(Place.Field.NAME) ? place.name : null,
                            fields.contains(Place.Field.ADDRESS) ? place.address : null,
                            fields.contains(Place.Field.LAT_LNG) ? new LatLng(place.lat, place.lng) : null)));
                }
            }
            return Tasks.forException(failure(CommonStatusCodes.ERROR, "NOT_FOUND: " + request.getPlaceId()));
        }

        /** 0: name starts with the query, 1: address does, 2: name contains it, 3: address does, -1: no match. */
        private static int rank(Entry place, String query) {
            String name = place.name.toLowerCase(Locale.ROOT);
            String address = place.fullText().toLowerCase(Locale.ROOT);
            if (name.startsWith(query)) {
                return 0;
            }
            if (address.startsWith(query)) {
                return 1;
            }
            if (name.contains(query)) {
                return 2;
            }
            return address.contains(query) ? 3 : -1;
        }

        /** Distance in degrees, enough to order places by nearness. */
        private static double distance(Entry place, LatLng centre) {
            return Math.hypot(place.lat - centre.latitude, place.lng - centre.longitude);
        }

        private static ApiException failure(int code, String message) {
            return new ApiException(new Status(code, message));
        }
    }
}
