package geocoding2;

import io.reactivex.Single;

import app.migration2.BillingAddress;

/**
 * The Single emits one geocoded result or an error.
 */
public interface AddressGeocoder {
    /**
     * Resolves the given address to a geocoded address.
     */
    Single geocode(BillingAddress address);
}
