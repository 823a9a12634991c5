/*
 * Lists named settings, each paired with a fixed string key that getKey returns.
 */
package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PreferenceKey {
    REGISTRATION_STATUS("Registered"),
    PAYMENT_METHODS("PaymentMethods"),
    DEFAULT_PAYMENT_METHOD("DefaultPaymentMethod"),
    TIP_PERCENT("TipPercent"),
    BUSINESS_ACCOUNT("BusinessAccount"),
    NEWSLETTER("Newsletter"),
    FAVORITE_ADDRESSES("FavoriteAddresses"),
    FAVORITE_DRIVERS("FavoriteDrivers"),
    LOCATION_PERMISSION("LocationPermission"),
    NOTIFICATIONS_ENABLED("NotificationsEnabled"),
    APP_LANGUAGE("AppLanguage"),
    USER_ORIGIN("UserOrigin"),
    SERVICES("Services");
    
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * The key is fixed when the constant is constructed. Renaming a constant leaves getKey's
     * result unchanged, while editing a key string changes what every caller receives.
     */
    private final String key;

    private PreferenceKey(String str) {
        this.key = str;
    }

    public final String getKey() {
        return this.key;
    }
}
