/*
 * Immutable value of six optional strings, read by Moshi under upper-case JSON keys such as
 * OPEN_APP and PAY_WITH_APP. equals, hashCode and toString visit the fields in declaration order:
 * openApp, orderCreated, orderCancelled, registerPaymentAccount, addPaymentMethod, payWithApp. The
 * constructor, copy and the JSON adapter all rely on that same positional order.
 */
package eu.syrelio.common.brandingconfig;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class BrandingAdjustAndroidDataActions {
    /**
     * Each value is stored as given; the code does not check whether it is empty.
     */
    private final String openApp;
    private final String orderCreated;
    private final String orderCancelled;
    private final String registerPaymentAccount;
    private final String addPaymentMethod;
    private final String payWithApp;

    /**
     * All six parameters are Strings, so swapping two positions still compiles and silently mixes
     * up the keys. Keep the argument order in line with the JSON names and with the adapter's
     * constructor call.
     */
    public BrandingAdjustAndroidDataActions(
            @Json(name = "OPEN_APP") @Nullable String openApp,
            @Json(name = "ORDER_CREATED") @Nullable String orderCreated,
            @Json(name = "ORDER_CANCELLED") @Nullable String orderCancelled,
            @Json(name = "REGISTER_PAYMENT_ACCOUNT") @Nullable String registerPaymentAccount,
            @Json(name = "ADD_PAYMENT_METHOD") @Nullable String addPaymentMethod,
            @Json(name = "PAY_WITH_APP") @Nullable String payWithApp) {
        this.openApp = openApp;
        this.orderCreated = orderCreated;
        this.orderCancelled = orderCancelled;
        this.registerPaymentAccount = registerPaymentAccount;
        this.addPaymentMethod = addPaymentMethod;
        this.payWithApp = payWithApp;
    }

    public final String getAddPaymentMethod() {
        return addPaymentMethod;
    }

    public final String getOpenApp() {
        return openApp;
    }

    public final String getOrderCancelled() {
        return orderCancelled;
    }

    public final String getOrderCreated() {
        return orderCreated;
    }

    public final String getPayWithApp() {
        return payWithApp;
    }

    /**
     * Takes every field explicitly with no defaults. Changing one value while copying means
     * passing the other five from their getters.
     */
    public final BrandingAdjustAndroidDataActions copy(
            @Json(name = "OPEN_APP") @Nullable String openApp,
            @Json(name = "ORDER_CREATED") @Nullable String orderCreated,
            @Json(name = "ORDER_CANCELLED") @Nullable String orderCancelled,
            @Json(name = "REGISTER_PAYMENT_ACCOUNT") @Nullable String registerPaymentAccount,
            @Json(name = "ADD_PAYMENT_METHOD") @Nullable String addPaymentMethod,
            @Json(name = "PAY_WITH_APP") @Nullable String payWithApp) {
        return new BrandingAdjustAndroidDataActions(
                openApp, orderCreated, orderCancelled, registerPaymentAccount, addPaymentMethod, payWithApp);
    }

    public final String getRegisterPaymentAccount() {
        return registerPaymentAccount;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BrandingAdjustAndroidDataActions)) {
            return false;
        }
        BrandingAdjustAndroidDataActions brandingAdjustAndroidDataActions = (BrandingAdjustAndroidDataActions) other;
        // Compares the fields in order and returns false at the first difference; null equals only
        // null.
        if (!Intrinsics.areEqual(this.openApp, brandingAdjustAndroidDataActions.openApp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderCreated, brandingAdjustAndroidDataActions.orderCreated)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderCancelled, brandingAdjustAndroidDataActions.orderCancelled)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.registerPaymentAccount, brandingAdjustAndroidDataActions.registerPaymentAccount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.addPaymentMethod, brandingAdjustAndroidDataActions.addPaymentMethod)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.payWithApp, brandingAdjustAndroidDataActions.payWithApp)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode;
        int hashCode2;
        int hashCode3;
        int hashCode4;
        int hashCode5;
        String str = this.openApp;
        int i = 0;
        if (str == null) {
            hashCode = 0;
        } else {
            hashCode = str.hashCode();
        }
        // Each step multiplies the running total by 31 before adding the next field's hash, with
        // null counted as 0, so each field's weight is a power of 31.
        int i2 = hashCode * 31;
        String str2 = this.orderCreated;
        if (str2 == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = str2.hashCode();
        }
        int i3 = (i2 + hashCode2) * 31;
        String str3 = this.orderCancelled;
        if (str3 == null) {
            hashCode3 = 0;
        } else {
            hashCode3 = str3.hashCode();
        }
        int i4 = (i3 + hashCode3) * 31;
        String str4 = this.registerPaymentAccount;
        if (str4 == null) {
            hashCode4 = 0;
        } else {
            hashCode4 = str4.hashCode();
        }
        int i5 = (i4 + hashCode4) * 31;
        String str5 = this.addPaymentMethod;
        if (str5 == null) {
            hashCode5 = 0;
        } else {
            hashCode5 = str5.hashCode();
        }
        int i6 = (i5 + hashCode5) * 31;
        String str6 = this.payWithApp;
        // The last field is added without a further multiply, which gives it a weight of 1.
        if (str6 != null) {
            i = str6.hashCode();
        }
        // Example: only payWithApp set to "a" gives 97. Only openApp set to "a" gives 97 × 31^5 =
        // 2,777,027,647, which wraps in int arithmetic to -1,517,939,649, so the hash can be
        // negative.
        return i6 + i;
    }

    public String toString() {
        // Lists every field, and null values appear as the text null.
        return "BrandingAdjustAndroidDataActions(openApp=" + this.openApp + ", orderCreated=" + this.orderCreated +
                ", orderCancelled=" + this.orderCancelled + ", registerPaymentAccount=" +
                this.registerPaymentAccount + ", addPaymentMethod=" + this.addPaymentMethod + ", payWithApp=" +
                this.payWithApp + ')';
    }
}
