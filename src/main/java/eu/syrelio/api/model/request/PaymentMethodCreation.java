package eu.syrelio.api.model.request;

import j7.Json;
import j7.JsonClass;

import lb.EnumEntries;
import lb.EnumEntriesKt;

@JsonClass(generateAdapter = false)
public enum PaymentMethodCreation {
    /**
     * The JSON values are "MANUELL" and "AUTOMATISCH". Constant names can change without affecting
     * the wire.
     */
    @Json(name = "MANUELL")
    MANUAL,

    @Json(name = "AUTOMATISCH")
    AUTOMATIC;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.a(values());
}
