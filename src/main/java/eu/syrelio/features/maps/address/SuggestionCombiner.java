/*
 * Merges the two suggestion lists for one query into a Suggestions value: the first argument holds
 * the autocomplete predictions and the second the backend AddressSuggestion items. It first
 * collects every substitute place id listed by the backend addresses. It then keeps only the
 * predictions that are not PlacePredictions carrying one of those ids. Other prediction types and
 * the backend list pass through unchanged and in order.
 */
package eu.syrelio.features.maps.address;

import app.address.AddressAutocomplete;
import app.address.AddressSuggestion;
import app.address.SuggestionText;

import kotlin.collections.CollectionsKt;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SuggestionCombiner implements BiFunction {
    @Override
    public final Object apply(Object t1, Object t2) {
        Intrinsics.checkParameterIsNotNull(t1, "t1");
        Intrinsics.checkParameterIsNotNull(t2, "t2");
        List backendSuggestions = (List) t2;
        List predictions = (List) t1;

        Iterable suggestionsToScan = backendSuggestions;
        Object placeIds = new ArrayList();
        Iterator iterator = suggestionsToScan.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            AddressSuggestion address = (AddressSuggestion) element;
            List addressList = address.getAddress().getSubstitutePlaceIds();
            // An address without substitute ids contributes none.
            if (addressList == null) {
                addressList = CollectionsKt.emptyList();
            }
            CollectionsKt.addAll((Collection) placeIds, addressList);
        }
        List ids = (List) placeIds;
        // Drop place predictions that a backend address already stands in for
        Iterable predictionsToFilter = predictions;
        Object kept = new ArrayList();
        Iterator iterator2 = predictionsToFilter.iterator();
        while (iterator2.hasNext()) {
            Object element2 = iterator2.next();
            Object original = element2;
            SuggestionText prediction = (SuggestionText) element2;
            // Example: backend ids ['p1'] with predictions [place p1, place p2] leave [place p2].
            // The id lookup scans a list, so the cost grows with the sizes of both lists.
            boolean filteredCondition = !((prediction instanceof AddressAutocomplete.PlacePrediction) && ids.contains(((AddressAutocomplete.PlacePrediction) prediction).getPlaceId()));
            if (filteredCondition) {
                ((Collection) kept).add(original);
            }
        }
        List filtered = (List) kept;
        return new Suggestions(filtered, backendSuggestions);
    }
}
