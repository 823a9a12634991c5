/*
 * Immutable value for one calling-code entry: a calling code, a country code and a fallback
 * country name, bound by Moshi to the JSON keys "code", "iso" and "state". All three are required
 * and non-null. Equality, hashing and copy cover every field, so two entries match only when all
 * three strings match.
 */
package eu.syrelio.data.callingcodes;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import eu.syrelio.common.Iso3166Part1Alpha2String;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CacheCallingCodeInfo {

    /**
     * Stored exactly as given; nothing here adds or checks the leading plus.
     */
    private final String callingCodePrefixedWithPlus;

    /**
     * The Iso3166Part1Alpha2String qualifier makes the generated adapter read and write this value
     * through whatever adapter Moshi resolves for that qualifier, not the plain String one.
     */
    private final String countryCode;

    private final String fallbackCountryName;

    public CacheCallingCodeInfo(@Json(name = "code") String callingCodePrefixedWithPlus,
                                @Json(name = "iso") @Iso3166Part1Alpha2String String countryCode,
                                @Json(name = "state") String fallbackCountryName) {
        // Each null argument throws a NullPointerException naming that parameter before any field
        // is assigned.
        Intrinsics.checkNotNullParameter(callingCodePrefixedWithPlus, "callingCodePrefixedWithPlus");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(fallbackCountryName, "fallbackCountryName");
        this.callingCodePrefixedWithPlus = callingCodePrefixedWithPlus;
        this.countryCode = countryCode;
        this.fallbackCountryName = fallbackCountryName;
    }

    public final String getCallingCodePrefixedWithPlus() {
        return this.callingCodePrefixedWithPlus;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getFallbackCountryName() {
        return this.fallbackCountryName;
    }

    /**
     * Builds a fresh instance from all three arguments; there are no defaults, and the same null
     * checks apply.
     */
    public final CacheCallingCodeInfo copy(@Json(name = "code") String callingCodePrefixedWithPlus,
                                           @Json(name = "iso") @Iso3166Part1Alpha2String String countryCode, @Json(name = "state") String fallbackCountryName) {
        Intrinsics.checkNotNullParameter(callingCodePrefixedWithPlus, "callingCodePrefixedWithPlus");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(fallbackCountryName, "fallbackCountryName");
        return new CacheCallingCodeInfo(callingCodePrefixedWithPlus, countryCode, fallbackCountryName);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheCallingCodeInfo)) {
            return false;
        }
        CacheCallingCodeInfo cacheCallingCodeInfo = (CacheCallingCodeInfo) obj;
        if (!Intrinsics.areEqual(this.callingCodePrefixedWithPlus, cacheCallingCodeInfo.callingCodePrefixedWithPlus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countryCode, cacheCallingCodeInfo.countryCode)) {
            return false;
        }
        if (Intrinsics.areEqual(this.fallbackCountryName, cacheCallingCodeInfo.fallbackCountryName)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Fields are combined with a multiplier of 31 and int overflow simply wraps. For example,
        // field hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
        return (((this.callingCodePrefixedWithPlus.hashCode() * 31) + this.countryCode.hashCode()) * 31) + this.fallbackCountryName.hashCode();
    }

    @Override
    public String toString() {
        return "CacheCallingCodeInfo(callingCodePrefixedWithPlus=" + this.callingCodePrefixedWithPlus + ", countryCode=" + this.countryCode + ", fallbackCountryName=" + this.fallbackCountryName + ")";
    }
}
