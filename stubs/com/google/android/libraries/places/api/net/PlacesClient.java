// Stand-in for Google Places' PlacesClient (com.google.android.libraries.places:places).
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

/**
 * Lacks Google Places' fetchPhoto and findCurrentPlace.
 */
public interface PlacesClient {
    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);
}
