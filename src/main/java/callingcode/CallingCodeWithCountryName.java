/*
 * Pairs a CallingCodeInfo with the country name resolved for a context; the picker sorts and
 * groups by this form. The getters forward to the wrapped info, except for the name. Equality and
 * hash cover both the info and the name, so the same info named in two locales gives unequal
 * values.
 */
package callingcode;

import app.callingcode.CallingCode;
import app.callingcode.CallingCodeInfo;
import app.country.Alpha2CountryCode;

import kotlin.jvm.internal.Intrinsics;

public final class CallingCodeWithCountryName {
    private final String localizedCountryName;
    private final CallingCodeInfo source;

    public CallingCodeWithCountryName(CallingCodeInfo source, String localizedCountryName) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(localizedCountryName, "localizedCountryName");
        this.source = source;
        this.localizedCountryName = localizedCountryName;
    }

    /**
     * Forwards to the source's getCallingCode.
     */
    public final CallingCode getCountry() {
        return this.source.getCallingCode();
    }

    /**
     * Forwards to the source's getCountryCode, returning an Alpha2CountryCode.
     */
    public final Alpha2CountryCode getPhoneFormat() {
        return this.source.getCountryCode();
    }

    public final String getLocalizedCountryName() {
        return this.localizedCountryName;
    }

    public final CallingCodeInfo getSource() {
        return this.source;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallingCodeWithCountryName)) {
            return false;
        }
        CallingCodeWithCountryName callingCodeWithCountryName = (CallingCodeWithCountryName) other;
        if (!Intrinsics.areEqual(this.source, callingCodeWithCountryName.source) || !Intrinsics.areEqual(this.localizedCountryName, callingCodeWithCountryName.localizedCountryName)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines source hash s and name hash n as s*31 + n, so 2 and 5 give 67.
        return (this.source.hashCode() * 31) + this.localizedCountryName.hashCode();
    }

    public String toString() {
        return "CallingCodeInfoWithResolvedCountryName(source=" + this.source + ", localizedCountryName=" + this.localizedCountryName + ")";
    }
}
