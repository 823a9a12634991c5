/*
 * Immutable record of a user's contact details decoded by Moshi: email, phone number and full
 * name, all required strings. The @Json names map "mobile_phone" to phoneNumber and "name" to
 * fullName. equals, hashCode and toString all use the order email, phoneNumber, fullName.
 */
package eu.syrelio.services.tdmigration.data.jsonmodels;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class TdMigrationUserDataJson {
    private final String email;
    private final String fullName;
    private final String phoneNumber;

    /**
     * Each argument is checked for null in turn, so a null throws before any field is assigned.
     */
    public TdMigrationUserDataJson(@Json(name = "email") String email, @Json(name = "mobile_phone") String phoneNumber, @Json(name = "name") String fullName) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(fullName, "fullName");
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.fullName = fullName;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFullName() {
        return this.fullName;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    /**
     * Builds a new instance from the three required arguments; the receiver's values are not used
     * as defaults.
     */
    public final TdMigrationUserDataJson copy(@Json(name = "email") String email, @Json(name = "mobile_phone") String phoneNumber, @Json(name = "name") String fullName) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(fullName, "fullName");
        return new TdMigrationUserDataJson(email, phoneNumber, fullName);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TdMigrationUserDataJson)) {
            return false;
        }
        TdMigrationUserDataJson tdMigrationUserDataJson = (TdMigrationUserDataJson) obj;
        if (!Intrinsics.areEqual(this.email, tdMigrationUserDataJson.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneNumber, tdMigrationUserDataJson.phoneNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fullName, tdMigrationUserDataJson.fullName)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // 31-based hash in int arithmetic: with field hashes 1, 2 and 3 the result is (1*31 +
        // 2)*31 + 3 = 1026.
        return (((this.email.hashCode() * 31) + this.phoneNumber.hashCode()) * 31) + this.fullName.hashCode();
    }

    public String toString() {
        // Lists properties by Java name, so phoneNumber appears instead of the JSON key
        // mobile_phone.
        return "TdMigrationUserDataJson(email=" + this.email + ", phoneNumber=" + this.phoneNumber + ", fullName=" + this.fullName + ")";
    }
}
