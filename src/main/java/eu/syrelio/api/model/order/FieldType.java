/*
 * Lists the kinds of input field and ties each one to the short code that stands for it in JSON
 * through @Json, so "LA" decodes to LIST_WITH_INPUT and "?" to UNKNOWN.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@JsonClass(generateAdapter = false)
public enum FieldType {

    @Json(name = "A")
    TEXT,
    @Json(name = "N")
    NUMERIC,
    @Json(name = "M")
    TEXT_MULTI_LINE,
    @Json(name = "T")
    PHONE_NUMBER,
    @Json(name = "B")
    CHECKBOX,
    @Json(name = "L")
    LIST,
    @Json(name = "LA")
    LIST_WITH_INPUT,
    @Json(name = "D")
    DATE,
    @Json(name = "U")
    TIME,
    @Json(name = "H")
    HEADER,
    @Json(name = "R")
    RADIO_GROUP,
    @Json(name = "F")
    FUNCTION,
    @Json(name = "?")
    UNKNOWN;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
