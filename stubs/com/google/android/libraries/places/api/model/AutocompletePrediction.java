// Stand-in for Google Places' AutocompletePrediction (com.google.android.libraries.places:places): one
// suggestion for a typed query. The given style marks the part of the text that matches the query.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class AutocompletePrediction {
    private final String placeId;
    private final List<Place.Type> placeTypes;
    private final String primaryText;
    private final String secondaryText;
    private final String query;

    private AutocompletePrediction(String placeId, List<Place.Type> placeTypes, String primaryText, String secondaryText, String query) {
        this.placeId = placeId;
        this.placeTypes = Collections.unmodifiableList(placeTypes);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.query = query;
    }

    /** Stand-in plumbing: a prediction whose matched part is the query's occurrence in the text. */
    public static AutocompletePrediction newInstance(String placeId, List<Place.Type> placeTypes,
                                                     String primaryText, String secondaryText, String query) {
        return new AutocompletePrediction(placeId, placeTypes, primaryText, secondaryText, query);
    }

    public String getPlaceId() {
        return placeId;
    }

    public List<Place.Type> getPlaceTypes() {
        return placeTypes;
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return styled(primaryText, matchStyle);
    }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return styled(secondaryText, matchStyle);
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        String full = secondaryText.isEmpty() ? primaryText : primaryText + ", " + secondaryText;
        return styled(full, matchStyle);
    }

    private SpannableString styled(String text, CharacterStyle style) {
        SpannableString result = new SpannableString(text);
        // Only the first case-insensitive match of the whole trimmed query is styled, where Places
        // styles the matches its service reports; for the query " main st " and the text "12 Main
        // St", the needle "main st" starts at 3, so the span covers 3 to 10.
        String needle = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        if (style != null && !needle.isEmpty()) {
            int start = text.toLowerCase(Locale.ROOT).indexOf(needle);
            if (start >= 0) {
                result.setSpan(CharacterStyle.wrap(style), start, start + needle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return "AutocompletePrediction{" + placeId + ", " + primaryText + ", " + secondaryText + "}";
    }
}
