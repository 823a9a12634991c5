/*
 * Two referral kinds whose JSON forms come from @Json. For example, EXISTING reads and writes as
 * APPSTART_EXISTING_USER through Moshi's built-in enum adapter.
 */
package eu.syrelio.api.model.referral;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@JsonClass(generateAdapter = false)
public enum ReferralType {
    @Json(name = "APPSTART_NEW_USER")
    INSTALL,

    @Json(name = "APPSTART_EXISTING_USER")
    EXISTING;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
