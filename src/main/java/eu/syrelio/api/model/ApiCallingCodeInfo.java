package eu.syrelio.api.model;

import com.squareup.moshi.Json;

/**
 * One entry of the backend's list of telephone calling codes: the code with its leading plus
 * ("+49"), the ISO 3166 alpha-2 code of the country ("DE") and the country's name for when the
 * device has none. Read under the keys "code", "iso" and "state", as the cached copy stores it.
 */
public final class ApiCallingCodeInfo {
    @Json(name = "code")
    private String callingCode;

    @Json(name = "iso")
    private String countryCode;

    @Json(name = "state")
    private String fallbackCountryName;

    public String getCallingCode() {
        return callingCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getFallbackCountryName() {
        return fallbackCountryName;
    }
}
