/*
 * The maps service returns a geocode response as a Single, and toAddress maps it to an Address
 * inside that Single's map step. An exception thrown there, such as the one for an empty result
 * list, reaches the subscriber as an error.
 */
package routing;

import android.location.Address;

import eu.syrelio.maps.api.AddressComponent;
import eu.syrelio.maps.api.GoogleGeoCodeResponse;
import eu.syrelio.maps.api.GoogleGeoCodeResult;
import eu.syrelio.maps.api.Location;

import io.reactivex.Single;

import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

import location.Waypoint;

/**
 * Reverse geocoding through the backend's geocode endpoint: the first result becomes an Android
 * Address (street, number, postal code, locality, country, position and the formatted line).
 */
final class MapModel implements Geocoder2 {
    private final MapsApi service;

    MapModel(MapsApi service) {
        this.service = service;
    }

    /**
     * Fails with NoSuchElementException when the answer holds no result.
     */
    @Override
    public Single geocode(Waypoint waypoint) {
        return service.geocode(waypoint).map(MapModel::toAddress);
    }

    /**
     * Static and package-visible, so geocode can use it as a method reference. Only the first
     * result is read; any later results are ignored.
     */
    static Address toAddress(GoogleGeoCodeResponse response) {
        List results = response.getResults();
        if (results.isEmpty()) {
            // The message includes the response status, which tells an empty answer apart from a
            // failed one.
            throw new NoSuchElementException("No geocoding result (" + response.getStatus() + ")");
        }
        GoogleGeoCodeResult result = (GoogleGeoCodeResult) results.get(0);
        // The Address uses the device's default locale, not the response's language.
        Address address = new Address(Locale.getDefault());
        // Each component takes only the first matching type in this chain. For example, a
        // component typed both locality and sublocality sets only the locality. A later component
        // of the same type overwrites an earlier one.
        for (Object item : result.getComponents()) {
            AddressComponent component = (AddressComponent) item;
            List types = component.getTypes();
            if (types.contains("street_number")) {
                // The house number also becomes the feature name.
                address.setSubThoroughfare(component.getLongName());
                address.setFeatureName(component.getLongName());
            } else if (types.contains("route")) {
                address.setThoroughfare(component.getLongName());
            } else if (types.contains("postal_code")) {
                address.setPostalCode(component.getLongName());
            } else if (types.contains("locality")) {
                address.setLocality(component.getLongName());
            } else if (types.contains("sublocality")) {
                address.setSubLocality(component.getLongName());
            } else if (types.contains("administrative_area_level_1")) {
                address.setAdminArea(component.getLongName());
            } else if (types.contains("country")) {
                address.setCountryName(component.getLongName());
                // The long name becomes the country name, and the short name becomes the country
                // code.
                address.setCountryCode(component.getShortName());
            }
        }
        // The position always comes from the result's geometry, whatever components were present.
        Location location = result.getGeometry().getLocation();
        address.setLatitude(location.getLat());
        address.setLongitude(location.getLng());
        address.setAddressLine(0, result.getFormattedAddress());
        return address;
    }
}
