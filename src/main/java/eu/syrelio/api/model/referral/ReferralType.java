package eu.syrelio.api.model.referral;

import j7.Json;
import j7.JsonClass;

import lb.EnumEntries;
import lb.EnumEntriesKt;

/**
 * Wire names differ from constant names, so renaming a constant keeps the JSON value.
 */
@JsonClass(generateAdapter = false)
public enum ReferralType {
    @Json(name = "APPSTART_NEW_USER")
    INSTALL,

    @Json(name = "APPSTART_EXISTING_USER")
    EXISTING;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.a(values());
}
