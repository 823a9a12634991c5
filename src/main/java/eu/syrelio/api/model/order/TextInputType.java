/*
 * Maps the four one-letter JSON codes N, A, M and T to input type constants; Moshi's built-in enum
 * adapter matches these names, not the constant names.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = false)
public enum TextInputType {
    @Json(name = "N")
    TYPE_NUMERIC,
    @Json(name = "A")
    TYPE_ALPHA_NUMERIC,
    @Json(name = "M")
    TYPE_ALPHA_NUMERIC_MULTI,
    @Json(name = "T")
    TYPE_PHONE
}
