/*
 * Pairs a telephone calling code with an alpha-2 country code and an English fallback name, and
 * turns the country into a display name for the UI. getDisplayCountry2 tries four sources in turn:
 * the app locale, the default locale, a string resource and finally the fallback name. Instances
 * are passed between components as Parcels. toDisplayable wraps an instance in a
 * CallingCodeInfoItem, so the name is resolved only once a Context is available. Equality and
 * hashing cover all three fields.
 */
package app.callingcode;

import app.country.Alpha2CountryCode;
import app.country.CountryCode;
import app.country.LocaleCountryKt;
import app.delegate.CountryKt;
import app.ui.StringResources;
import app.ui.text.TextSource;

import logs.AppLogger;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public final class CallingCodeInfo implements Parcelable {
    /**
     * Rebuilds instances by reading fields in the same order that writeToParcel writes them.
     */
    public static final Parcelable.Creator<CallingCodeInfo> CREATOR = new CallingCodeInfoCreator();
    private final CallingCode callingCode;
    private final Alpha2CountryCode countryCode;
    /**
     * Returned only when neither locale gives a usable name and the DialingCode string resource
     * does not exist.
     */
    private final String fallbackCountryName;

    public CallingCodeInfo(CallingCode callingCode, Alpha2CountryCode alpha2CountryCode, String str) {
        Intrinsics.checkNotNullParameter(callingCode, "callingCode");
        Intrinsics.checkNotNullParameter(alpha2CountryCode, "countryCode");
        Intrinsics.checkNotNullParameter(str, "fallbackCountryName");
        this.callingCode = callingCode;
        this.countryCode = alpha2CountryCode;
        this.fallbackCountryName = str;
    }

    public final CallingCode getCallingCode() {
        return this.callingCode;
    }

    public final Alpha2CountryCode getCountryCode() {
        return this.countryCode;
    }

    public final String getDisplayCountry2(Context context) {
        String stringResource;
        Intrinsics.checkNotNullParameter(context, "context");
        // The app locale from CountryKt.getLocale is tried first, and any non-empty name in that
        // language is returned as is.
        Locale locale = LocaleCountryKt.toLocale(this.countryCode);
        String displayCountry = locale.getDisplayCountry(CountryKt.getLocale(context));
        Intrinsics.checkNotNullExpressionValue(displayCountry, "getDisplayCountry(...)");
        if (displayCountry.length() > 0) {
            return displayCountry;
        }
        // Falls back to the name in the default locale. An empty name here is treated as
        // impossible and throws IllegalStateException.
        String displayCountry2 = locale.getDisplayCountry();
        Intrinsics.checkNotNullExpressionValue(displayCountry2, "getDisplayCountry(...)");
        if (displayCountry2.length() <= 0) {
            throw new IllegalStateException("Locale.getDisplayCountry() returned an empty string (which shouldn't happen)".toString());
        }
        // If the default-locale name parses back to this same country code, no real name was
        // found, for example because the code's own letters came back. That case is logged as an
        // error, and the name is then looked up as the string resource "DialingCode." followed by
        // the code's toString.
        if (Intrinsics.areEqual(CountryCode.Companion.fromCode(displayCountry2), this.countryCode)) {
            AppLogger.INSTANCE.logError(new IllegalStateException("Resolution failed for " + this.countryCode));
            try {
                stringResource = StringResources.getResourceString(context, "DialingCode." + this.countryCode);
                Intrinsics.checkNotNull(stringResource);
            } catch (Resources.NotFoundException e) {
                stringResource = this.fallbackCountryName;
            }
            return stringResource;
        }
        // Any default-locale name that is not the code itself is used as is.
        return displayCountry2;
    }

    public static final class CallingCodeInfoCreator implements Parcelable.Creator {
        @Override
        public final CallingCodeInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the three fields in writeToParcel's order. A null fallback name read from the
            // parcel makes the constructor's not-null check throw.
            return new CallingCodeInfo(CallingCode.CREATOR.createFromParcel(parcel), CountryCodeParceler.INSTANCE.readCountryCode(parcel), parcel.readString());
        }

        @Override
        public final CallingCodeInfo[] newArray(int i) {
            return new CallingCodeInfo[i];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defers name resolution: the returned item calls getDisplayCountry2 with whatever Context it
     * is later resolved against.
     */
    public final TextSource toDisplayable() {
        return new CallingCodeInfoItem(this);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallingCodeInfo)) {
            return false;
        }
        CallingCodeInfo callingCodeInfo = (CallingCodeInfo) other;
        if (!Intrinsics.areEqual(this.callingCode, callingCodeInfo.callingCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countryCode, callingCodeInfo.countryCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fallbackCountryName, callingCodeInfo.fallbackCountryName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-based combination of the three field hashes, consistent with equals because
        // both use the same fields.
        return (((this.callingCode.hashCode() * 31) + this.countryCode.hashCode()) * 31) + this.fallbackCountryName.hashCode();
    }

    @Override
    public String toString() {
        return "CallingCodeInfo(callingCode=" + this.callingCode + ", countryCode=" + this.countryCode + ", fallbackCountryName=" + this.fallbackCountryName + ")";
    }

    /**
     * Writes the calling code, then the country code text, then the fallback name. Both
     * CallingCodeInfoCreator and CallingCodeInfoItem's creator read in exactly this order, so
     * reordering here breaks unparcelling.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        this.callingCode.writeToParcel(out, flags);
        CountryCodeParceler.INSTANCE.writeCountryCode(this.countryCode, out, flags);
        out.writeString(this.fallbackCountryName);
    }
}
