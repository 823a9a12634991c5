/*
 * Stores an Alpha2CountryCode in a Parcel as its toString text and reads it back through
 * parseOrNull. The two methods round-trip only while toString produces text that parseOrNull
 * accepts.
 */
package app.callingcode;

import app.country.Alpha2CountryCode;

import android.os.Parcel;

import kotlin.jvm.internal.Intrinsics;

public final class CountryCodeParceler {
    public static final CountryCodeParceler INSTANCE = new CountryCodeParceler();

    private CountryCodeParceler() {
    }

    /**
     * A missing string and an unparseable string both throw IllegalStateException with the same
     * message, so the message alone does not tell the two cases apart.
     */
    public Alpha2CountryCode readCountryCode(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String str = parcel.readString();
        if (str == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        Alpha2CountryCode alpha2CountryCodeParseOrNull = Alpha2CountryCode.Companion.parseOrNull(str);
        if (alpha2CountryCodeParseOrNull == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        return alpha2CountryCodeParseOrNull;
    }

    /**
     * The flags argument is ignored; only the code's text is written.
     */
    public void writeCountryCode(Alpha2CountryCode alpha2CountryCode, Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(alpha2CountryCode, "<this>");
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(alpha2CountryCode.toString());
    }
}
