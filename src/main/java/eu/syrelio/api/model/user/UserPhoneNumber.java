/*
 * Holds a phone number as a calling-code string with a leading plus and a national number, bound
 * to the JSON keys "vorwahl" and "nummer". It also offers a formatted view and a numeric view of
 * the calling code.
 */
package eu.syrelio.api.model.user;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import logs.AppLogger;

@JsonClass(generateAdapter = true)
public final class UserPhoneNumber {
    private final String callingCodeWithLeadingPlus;
    private final String number;

    public UserPhoneNumber(@Json(name = "vorwahl") String callingCodeWithLeadingPlus, @Json(name = "nummer") String number) {
        super();
        Intrinsics.checkNotNullParameter(callingCodeWithLeadingPlus, "callingCodeWithLeadingPlus");
        Intrinsics.checkNotNullParameter(number, "number");
        this.callingCodeWithLeadingPlus = callingCodeWithLeadingPlus;
        this.number = number;
        // An empty calling code is reported but still accepted.
        if (callingCodeWithLeadingPlus.length() == 0) {
            AppLogger.logException(new CallingCodeIsEmptyException());
        }
    }

    /**
     * Builds the string form by prefixing "+", so 49 becomes "+49". The positivity check runs only
     * after delegation, so a code of 0 first builds "+0" and then throws IllegalArgumentException.
     * A null number is caught first by the primary constructor's check.
     */
    public UserPhoneNumber(final int callingCode, final String nationalNumber) {
        this("+" + callingCode, nationalNumber);
        Intrinsics.checkNotNullParameter(nationalNumber, "nationalNumber");
        if (callingCode <= 0) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }

    /**
     * Joins code and number with one space: "+49" and "12345" give "+49 12345". An empty code
     * yields a leading space.
     */
    public final String getFormattedNumber() {
        return this.callingCodeWithLeadingPlus + " " + this.number;
    }

    /**
     * Returns null only for an empty code. Otherwise it strips one leading "+" if present and
     * parses the rest, so "+49" and "49" both give 49. Any non-numeric remainder makes
     * Integer.parseInt throw NumberFormatException.
     */
    public final Integer getCallingCodeInt() {
        if (this.callingCodeWithLeadingPlus.length() == 0) {
            return null;
        }
        return Integer.parseInt(kotlin.text.StringsKt.removePrefix(this.callingCodeWithLeadingPlus, "+"));
    }

    public final String getCallingCodeWithLeadingPlus() {
        return this.callingCodeWithLeadingPlus;
    }

    public final String getNumber() {
        return this.number;
    }

    /**
     * Goes through the primary constructor, so an empty calling code is reported again for each
     * copy.
     */
    public final UserPhoneNumber copy(@Json(name = "vorwahl") final String callingCodeWithLeadingPlus, @Json(name = "nummer") final String number) {
        Intrinsics.checkNotNullParameter(callingCodeWithLeadingPlus, "callingCodeWithLeadingPlus");
        Intrinsics.checkNotNullParameter(number, "number");
        return new UserPhoneNumber(callingCodeWithLeadingPlus, number);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserPhoneNumber)) {
            return false;
        }
        final UserPhoneNumber userPhoneNumber = (UserPhoneNumber)obj;
        return Intrinsics.areEqual(this.callingCodeWithLeadingPlus, userPhoneNumber.callingCodeWithLeadingPlus) && Intrinsics.areEqual(this.number, userPhoneNumber.number);
    }

    /**
     * Combines the same two fields that equals compares, so equal numbers always get equal hashes.
     */
    @Override
    public int hashCode() {
        return this.callingCodeWithLeadingPlus.hashCode() * 31 + this.number.hashCode();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("UserPhoneNumber(");
        sb.append("callingCodeWithLeadingPlus=");
        sb.append(this.callingCodeWithLeadingPlus);
        sb.append(", ");
        sb.append("number=");
        sb.append(this.number);
        sb.append(')');
        return sb.toString();
    }
}
