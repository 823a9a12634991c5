/*
 * Immutable value holding an optional app token and an optional actions object, read by Moshi
 * under the JSON names app_token and actions. Equality, hashing and toString cover both fields and
 * treat null as an ordinary value.
 */
package eu.syrelio.common.brandingconfig;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class BrandingAdjustAndroidData {
    private final String appToken;
    private final BrandingAdjustAndroidDataActions actions;

    public BrandingAdjustAndroidData(
            @Json(name = "app_token") @Nullable String appToken,
            @Json(name = "actions") @Nullable BrandingAdjustAndroidDataActions actions) {
        this.appToken = appToken;
        this.actions = actions;
    }

    public final BrandingAdjustAndroidDataActions getActions() {
        return actions;
    }

    public final String getAppToken() {
        return appToken;
    }

    /**
     * Takes both values explicitly, so keeping one unchanged means passing its current getter
     * result.
     */
    public final BrandingAdjustAndroidData copy(
            @Json(name = "app_token") @Nullable String appToken,
            @Json(name = "actions") @Nullable BrandingAdjustAndroidDataActions actions) {
        return new BrandingAdjustAndroidData(appToken, actions);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BrandingAdjustAndroidData)) {
            return false;
        }
        BrandingAdjustAndroidData brandingAdjustAndroidData = (BrandingAdjustAndroidData) other;
        // Fields are compared with null-safe equality, so two instances whose fields are both null
        // are equal.
        if (!Intrinsics.areEqual(this.appToken, brandingAdjustAndroidData.appToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actions, brandingAdjustAndroidData.actions)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode;
        String str = this.appToken;
        int i = 0;
        if (str == null) {
            hashCode = 0;
        } else {
            hashCode = str.hashCode();
        }
        int i2 = hashCode * 31;
        BrandingAdjustAndroidDataActions brandingAdjustAndroidDataActions = this.actions;
        if (brandingAdjustAndroidDataActions != null) {
            i = brandingAdjustAndroidDataActions.hashCode();
        }
        // Uses a multiplier of 31 with null counted as 0. For example, appToken "a" (hash 97) with
        // null actions gives 97 × 31 + 0 = 3007.
        return i2 + i;
    }

    public String toString() {
        // Includes the raw token value, so logging the object logs the token.
        return "BrandingAdjustAndroidData(appToken=" + this.appToken + ", actions=" + this.actions + ')';
    }
}
