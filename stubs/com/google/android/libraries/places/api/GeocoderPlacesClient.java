// Stand-in plumbing for Google Places (no real counterpart): the PlacesClient that Places.createClient
// returns, answering from Android's Geocoder on a background thread.
package com.google.android.libraries.places.api;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

final class GeocoderPlacesClient implements PlacesClient {
    private static final int MAX_RESULTS = 5;
    /** The addresses predictions were made from, by place id, so a fetch can find them again. */
    private static final Map<String, Address> FOUND = new ConcurrentHashMap<>();
    /** The geocoder's lookups run one at a time, off the main thread. */
    private static final Executor LOOKUPS = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "places-lookup");
        thread.setDaemon(true);
        return thread;
    });

    private final Geocoder geocoder;

    GeocoderPlacesClient(Context context) {
        this.geocoder = new Geocoder(context, Locale.getDefault());
    }

    /**
     * Answers on a background thread, as Places does: the geocoder's lookup may take long (under
     * Robolectric a bounded lookup waits ~15 s for a service that never answers). A geocoder that
     * gives nothing, or no answer at all, gives an empty result.
     */
    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        TaskCompletionSource<FindAutocompletePredictionsResponse> answer = new TaskCompletionSource<>();
        LOOKUPS.execute(() -> {
            try {
                answer.setResult(FindAutocompletePredictionsResponse.newInstance(predict(request)));
            } catch (IllegalArgumentException e) {
                answer.setException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, e.getMessage())));
            }
        });
        return answer.getTask();
    }

    @SuppressWarnings("deprecation")
    private List<AutocompletePrediction> predict(FindAutocompletePredictionsRequest request) {
        // Only the query and a rectangular location bias are read here; the rest of the request,
        // including the session token, is not used, whereas Places sends it to its service.
        String query = request.getQuery() == null ? "" : request.getQuery().trim();
        if (query.isEmpty() || !Geocoder.isPresent()) {
            return Collections.emptyList();
        }
        List<Address> addresses;
        try {
            if (request.getLocationBias() instanceof RectangularBounds) {
                RectangularBounds bounds = (RectangularBounds) request.getLocationBias();
                addresses = geocoder.getFromLocationName(query, MAX_RESULTS,
                        bounds.getSouthwest().latitude, bounds.getSouthwest().longitude,
                        bounds.getNortheast().latitude, bounds.getNortheast().longitude);
            } else {
                addresses = geocoder.getFromLocationName(query, MAX_RESULTS);
            }
        } catch (IOException e) {
            return Collections.emptyList();
        }
        List<AutocompletePrediction> predictions = new ArrayList<>();
        if (addresses != null) {
            for (Address address : addresses) {
                if (!address.hasLatitude() || !address.hasLongitude()) {
                    continue;
                }
                // Place ids here are built from coordinates, so 48.1, 11.5 gives
                // "geocoder:48.1,11.5". Two addresses at one point share an id, and the later one
                // replaces the earlier in FOUND; Places gives its own opaque ids.
                String placeId = "geocoder:" + address.getLatitude() + "," + address.getLongitude();
                FOUND.put(placeId, address);
                predictions.add(AutocompletePrediction.newInstance(placeId, typesOf(address),
                        primaryText(address), secondaryText(address), query));
            }
        }
        return predictions;
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        // Only ids made by predict in this process can be fetched, and any other id fails with
        // NOT_FOUND, whereas Places fetches any valid place id; the answer is already complete, so
        // its listeners run at once on the caller's thread.
        Address address = FOUND.get(request.getPlaceId());
        if (address == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND: " + request.getPlaceId())));
        }
        List<Place.Field> fields = request.getPlaceFields();
        Place.Builder place = Place.builder();
        if (fields.contains(Place.Field.ID)) {
            place.setId(request.getPlaceId());
        }
        if (fields.contains(Place.Field.NAME)) {
            place.setName(primaryText(address));
        }
        if (fields.contains(Place.Field.ADDRESS)) {
            place.setAddress(primaryText(address) + ", " + secondaryText(address));
        }
        if (fields.contains(Place.Field.LAT_LNG)) {
            place.setLatLng(new LatLng(address.getLatitude(), address.getLongitude()));
        }
        if (fields.contains(Place.Field.TYPES)) {
            place.setTypes(typesOf(address));
        }
        if (fields.contains(Place.Field.ADDRESS_COMPONENTS)) {
            place.setAddressComponents(componentsOf(address));
        }
        return Tasks.forResult(FetchPlaceResponse.newInstance(place.build()));
    }

    /**
     * Types are inferred from which address fields are filled, with GEOCODE always added, rather
     * than read from the place service as Places does.
     */
    private static List<Place.Type> typesOf(Address address) {
        if (address.getThoroughfare() != null && address.getSubThoroughfare() != null) {
            return Arrays.asList(Place.Type.STREET_ADDRESS, Place.Type.GEOCODE);
        }
        if (address.getThoroughfare() != null) {
            return Arrays.asList(Place.Type.ROUTE, Place.Type.GEOCODE);
        }
        if (address.getLocality() != null) {
            return Arrays.asList(Place.Type.LOCALITY, Place.Type.GEOCODE);
        }
        if (address.getCountryName() != null) {
            return Arrays.asList(Place.Type.COUNTRY, Place.Type.GEOCODE);
        }
        return Collections.singletonList(Place.Type.GEOCODE);
    }

    private static String primaryText(Address address) {
        if (address.getThoroughfare() != null) {
            return address.getSubThoroughfare() != null
                    ? address.getThoroughfare() + " " + address.getSubThoroughfare()
                    : address.getThoroughfare();
        }
        if (address.getFeatureName() != null) {
            return address.getFeatureName();
        }
        return address.getLocality() != null ? address.getLocality() : "";
    }

    private static String secondaryText(Address address) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{address.getPostalCode(), address.getLocality(), address.getCountryName()}) {
            if (part != null && !part.isEmpty()) {
                if (text.length() > 0) {
                    text.append(part.equals(address.getLocality()) && address.getPostalCode() != null ? " " : ", ");
                }
                text.append(part);
            }
        }
        return text.toString();
    }

    private static AddressComponents componentsOf(Address address) {
        List<AddressComponent> components = new ArrayList<>();
        add(components, address.getSubThoroughfare(), address.getSubThoroughfare(), "street_number");
        add(components, address.getThoroughfare(), address.getThoroughfare(), "route");
        add(components, address.getPostalCode(), address.getPostalCode(), "postal_code");
        add(components, address.getLocality(), address.getLocality(), "locality", "political");
        add(components, address.getCountryName(), address.getCountryCode(), "country", "political");
        return AddressComponents.newInstance(components);
    }

    private static void add(List<AddressComponent> components, String name, String shortName, String... types) {
        if (name != null && !name.isEmpty()) {
            components.add(AddressComponent.newInstance(name, shortName != null ? shortName : name, Arrays.asList(types)));
        }
    }
}
