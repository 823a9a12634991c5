package eu.syrelio.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * A postal code that addresses must have to be offered, e.g. for a product served only in some
 * areas.
 */
public class AllowedZip implements Serializable {
    @Json(name = "plz")
    private String zip;

    public String getZip() {
        return zip;
    }
}
