/*
 * Enumerates the analytics categories, each carrying the string that Analytics writes under the
 * "category" bundle key. Most strings equal the constant name, but LANDING_PAGE reports
 * LANDINGPAGE and the last constant reports a different string too, so renaming a constant does
 * not change what is logged.
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnalyticsCategory {
    UI("UI"),
    SOCIAL_LOGIN("SOCIAL_LOGIN"),
    LANDING_PAGE("LANDINGPAGE"),
    ENVIRONMENT_PERMISSION("ENVIRONMENT_PERMISSION"),
    ORDER("ORDER"),
    CONFIRMATION("CONFIRMATION"),
    ACTIVE_ORDER("ACTIVE_ORDER"),
    PAYMENT_SETTINGS("PAYMENT_SETTINGS"),
    VOUCHER("VOUCHER"),
    FAVORITES("FAVORITES"),
    HISTORY("HISTORY"),
    PROFILE("PROFILE"),
    COMMON("COMMON"),
    STORNO("STORNO"),
    PAYMENT("PAYMENT"),
    DESTINATION_SELECTION("DESTINATION_SELECTION"),
    ADDRESS_OPERATIONS("ADDRESS_OPERATIONS"),
    ADDRESS_SELECTION("ADDRESS_SELECTION"),
    MANDATORY_OPTION("MANDATORY_OPTION"),
    PICKUP("PICKUP"),
    MESSAGE_TO_DRIVER("MESSAGE_TO_DRIVER"),
    GEOCODER("GEOCODER"),
    TAXI_DEUTSCHLAND_MIGRATION("EXAMPLE_FLEET_MIGRATION");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    AnalyticsCategory(String str) {
        this.value = str;
    }

    /**
     * Returns the reported string, not name(); logging code must use this to match the expected
     * values.
     */
    public final String getValue() {
        return this.value;
    }
}
