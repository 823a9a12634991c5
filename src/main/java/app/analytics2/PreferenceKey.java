package app.analytics2;

import lb.a_2;
import lb.b_2;

/**
 * Callers get the string from getKey, so renaming a constant leaves the key unchanged, while
 * editing a string changes it.
 */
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
    
    private static final a_2 ENTRIES = b_2.a(values());
    private final String key;

    private PreferenceKey(String str) {
        this.key = str;
    }

    public final String getKey() {
        return this.key;
    }
}
