/*
 * Immutable value that holds one BrandingAdjustAndroidData under the JSON key "android". The
 * constructor and copy both reject a null argument, so equals, hashCode and toString can use the
 * field without a null check.
 */
package eu.syrelio.common.brandingconfig;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class BrandingAdjustData {
    private final BrandingAdjustAndroidData androidAdjustData;

    public BrandingAdjustData(@Json(name = "android") BrandingAdjustAndroidData androidAdjustData) {
        Intrinsics.checkNotNullParameter(androidAdjustData, "androidAdjustData");
        this.androidAdjustData = androidAdjustData;
    }

    public final BrandingAdjustAndroidData getAndroidAdjustData() {
        return this.androidAdjustData;
    }

    /**
     * Builds a new instance and leaves this one unchanged. The argument passes the same non-null
     * check as the constructor.
     */
    public final BrandingAdjustData copy(@Json(name = "android") BrandingAdjustAndroidData androidAdjustData) {
        Intrinsics.checkNotNullParameter(androidAdjustData, "androidAdjustData");
        return new BrandingAdjustData(androidAdjustData);
    }

    @Override
    public String toString() {
        return "BrandingAdjustData(androidAdjustData=" + this.androidAdjustData + ")";
    }

    @Override
    public int hashCode() {
        return this.androidAdjustData.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrandingAdjustData)) {
            return false;
        }
        BrandingAdjustData other = (BrandingAdjustData) obj;
        // Two instances are equal when their Android data are equal. This matches hashCode, which
        // also uses only that field.
        return Intrinsics.areEqual(this.androidAdjustData, other.androidAdjustData);
    }
}
