/*
 * Stand-in for the Places SDK (com.google.android.libraries.places; the served 6.x lacks this API):
 * AutocompletePrediction, a place that matched an autocomplete query.
 */
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

/**
 * A style marks at most one span, the first place the query occurs, whereas the SDK's getFullText
 * marks every substring the server reports as matched.
 */
public final class AutocompletePrediction {
    private final String placeId;
    private final String fullText;
    private final int matchStart;
    private final int matchLength;

    /** Made by the stand-in client; the match is the part of fullText the query matched (start -1: none). */
    public AutocompletePrediction(String placeId, String fullText, int matchStart, int matchLength) {
        this.placeId = placeId;
        this.fullText = fullText;
        this.matchStart = matchStart;
        this.matchLength = matchLength;
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The whole description; a non-null style marks the part the query matched. */
    public SpannableString getFullText(CharacterStyle matchStyle) {
        SpannableString text = new SpannableString(fullText);
        if (matchStyle != null && matchStart >= 0) {
            text.setSpan(CharacterStyle.wrap(matchStyle), matchStart, matchStart + matchLength,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AutocompletePrediction
                && placeId.equals(((AutocompletePrediction) other).placeId)
                && fullText.equals(((AutocompletePrediction) other).fullText);
    }

    @Override
    public int hashCode() {
        return placeId.hashCode() * 31 + fullText.hashCode();
    }

    @Override
    public String toString() {
        return "AutocompletePrediction{placeId=" + placeId + ", fullText=" + fullText + "}";
    }
}
