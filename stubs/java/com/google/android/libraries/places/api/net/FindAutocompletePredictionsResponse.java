/*
 * Stand-in for the Places SDK (com.google.android.libraries.places; the served 6.x lacks this API):
 * FindAutocompletePredictionsResponse, the places that matched an autocomplete query.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.List;

public final class FindAutocompletePredictionsResponse {
    private final List<AutocompletePrediction> predictions;

    /** Made by the stand-in client. */
    public FindAutocompletePredictionsResponse(List<AutocompletePrediction> predictions) {
        this.predictions = predictions;
    }

    public List<AutocompletePrediction> getAutocompletePredictions() {
        return predictions;
    }

    @Override
    public String toString() {
        return "FindAutocompletePredictionsResponse{autocompletePredictions=" + predictions + "}";
    }
}
