/*
 * Two ways a payment method is created. In JSON they appear as the @Json strings, so AUTOMATIC is
 * written as AUTOMATISCH.
 */
package eu.syrelio.api.model.request;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@JsonClass(generateAdapter = false)
public enum PaymentMethodCreation {
    @Json(name = "MANUELL")
    MANUAL,

    @Json(name = "AUTOMATISCH")
    AUTOMATIC;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
