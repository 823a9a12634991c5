/*
 * Maps price-type strings in JSON to enum constants through their @Json names; an empty string
 * reads as UNKNOWN.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;

@JsonClass(generateAdapter = false)
public enum PriceType {
    @Json(name = "")
    UNKNOWN,

    @Json(name = "FIXPREIS")
    FIXED,

    @Json(name = "MINDESTPREIS")
    MINIMUM,

    @Json(name = "GESCHAETZER_PREIS")
    ESTIMATE,

    @Json(name = "PREISRANGE")
    RANGE
}
