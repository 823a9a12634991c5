/*
 * Two view options, read from and written to JSON as "Standard" or "Assistant".
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = false)
public enum OptionView {
    @Json(name = "Standard")
    DEFAULT,
    @Json(name = "Assistant")
    STEP;
}
