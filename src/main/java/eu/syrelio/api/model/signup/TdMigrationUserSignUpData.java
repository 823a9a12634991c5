/*
 * An immutable value holding the fields of a sign-up request: names, email, password, phone
 * number, newsletter choice, optional billing address, device info and an encrypted migration
 * payload passed on as a hex string. Moshi reads and writes it through the generated adapter in
 * this package, using the German JSON keys given in the constructor's @Json annotations. The
 * constructor does no checks, so the adapter's null checks keep every field except first name and
 * payment address non-null. equals, hashCode and toString each cover all nine fields in
 * declaration order.
 */
package eu.syrelio.api.model.signup;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import eu.syrelio.api.model.user.PaymentAddress;
import eu.syrelio.api.model.user.UserPhoneNumber;

import kotlin.jvm.internal.Intrinsics;

import javax.annotation.Nullable;

/**
 * Makes Moshi use the generated TdMigrationUserSignUpDataJsonAdapter for this class instead of
 * reflection.
 */
@JsonClass(generateAdapter = true)
public final class TdMigrationUserSignUpData {
    /**
     * The only nullable string: the adapter accepts a missing or null "vorname" and stores null.
     */
    @Nullable
    private final String firstName;
    private final String lastName;
    private final String email;
    private final String password;
    private final UserPhoneNumber phoneNumber;
    /**
     * Required in JSON under "newsletter"; the adapter has no default, so a missing key fails
     * instead of becoming false.
     */
    private final boolean hasRequestedNewsletterSignUp;
    @Nullable
    private final PaymentAddress paymentAddress;
    private final DeviceInfo deviceInfo;
    /**
     * Sent as "tddata" exactly as given; nothing in this class decodes or checks the hex text.
     */
    private final String encryptedMigrationJsonDataHexString;

    public TdMigrationUserSignUpData(@Json(name = "vorname") @Nullable final String firstName,
                                     @Json(name = "name") final String lastName,
                                     @Json(name = "email") final String email,
                                     @Json(name = "passwort") final String password,
                                     @Json(name = "telefonnummer") final UserPhoneNumber phoneNumber,
                                     @Json(name = "newsletter") final boolean hasRequestedNewsletterSignUp,
                                     @Json(name = "rechnungsadresse") @Nullable final PaymentAddress paymentAddress,
                                     @Json(name = "deviceinfo") final DeviceInfo deviceInfo,
                                     @Json(name = "tddata")
                                     final String encryptedMigrationJsonDataHexString) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.password = password;
        this.phoneNumber = phoneNumber;
        this.hasRequestedNewsletterSignUp = hasRequestedNewsletterSignUp;
        this.paymentAddress = paymentAddress;
        this.deviceInfo = deviceInfo;
        this.encryptedMigrationJsonDataHexString = encryptedMigrationJsonDataHexString;
    }

    public final DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getEncryptedMigrationJsonDataHexString() {
        return this.encryptedMigrationJsonDataHexString;
    }

    /**
     * Builds a new instance only from the nine arguments and reuses nothing from this one, so a
     * caller changing one field must pass all the others unchanged.
     */
    public final TdMigrationUserSignUpData copy(
            @Json(name = "vorname") @Nullable final String firstName,
            @Json(name = "name") final String lastName,
            @Json(name = "email") final String email,
            @Json(name = "passwort") final String password,
            @Json(name = "telefonnummer")
            final UserPhoneNumber phoneNumber,
            @Json(name = "newsletter")
            final boolean hasRequestedNewsletterSignUp,
            @Json(name = "rechnungsadresse")
            @Nullable final PaymentAddress paymentAddress,
            @Json(name = "deviceinfo")
            final DeviceInfo deviceInfo,
            @Json(name = "tddata")
            final String encryptedMigrationJsonDataHexString) {
        return new TdMigrationUserSignUpData(firstName, lastName, email, password, phoneNumber,
                hasRequestedNewsletterSignUp, paymentAddress, deviceInfo,
                encryptedMigrationJsonDataHexString);
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final boolean hasRequestedNewsletterSignUp() {
        return this.hasRequestedNewsletterSignUp;
    }

    /**
     * Compares field by field and returns false at the first mismatch; Intrinsics.areEqual counts
     * two nulls as equal, so two instances without a first name can still match.
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TdMigrationUserSignUpData)) {
            return false;
        } else {
            final TdMigrationUserSignUpData data = (TdMigrationUserSignUpData) other;
            if (!Intrinsics.areEqual(firstName, data.firstName)) {
                return false;
            } else if (!Intrinsics.areEqual(lastName, data.lastName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.email, data.email)) {
                return false;
            } else if (!Intrinsics.areEqual(this.password, data.password)) {
                return false;
            } else if (!Intrinsics.areEqual(this.phoneNumber, data.phoneNumber)) {
                return false;
            } else if (this.hasRequestedNewsletterSignUp != data.hasRequestedNewsletterSignUp) {
                return false;
            } else if (!Intrinsics.areEqual(this.paymentAddress, data.paymentAddress)) {
                return false;
            } else if (!Intrinsics.areEqual(this.deviceInfo, data.deviceInfo)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.encryptedMigrationJsonDataHexString, data.encryptedMigrationJsonDataHexString);
            }
        }
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getPassword() {
        return this.password;
    }

    public final PaymentAddress getPaymentAddress() {
        return this.paymentAddress;
    }

    /**
     * Chains each field's hash with the multiplier 31. Only first name and payment address are
     * null-checked and count as 0 when null; for example, with no first name the result starts at
     * 0 and becomes lastName.hashCode() after the first step. The other fields call hashCode
     * directly, so they must be non-null.
     */
    @Override
    public int hashCode() {
        String firstName = this.firstName;
        int result = firstName == null ? 0 : firstName.hashCode();
        result = ((((result * 31 + this.lastName.hashCode()) * 31 + this.email.hashCode())
                * 31 + this.password.hashCode()) * 31 + this.phoneNumber.hashCode()) * 31
                + Boolean.hashCode(this.hasRequestedNewsletterSignUp);
        PaymentAddress paymentAddress = this.paymentAddress;
        result = result * 31 + (paymentAddress != null ? paymentAddress.hashCode() : 0);
        return (result * 31 + this.deviceInfo.hashCode()) * 31 + this.encryptedMigrationJsonDataHexString.hashCode();
    }

    public final UserPhoneNumber getPhoneNumber() {
        return this.phoneNumber;
    }

    /**
     * Prints every field, password included, in declaration order; null fields appear as "null".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TdMigrationUserSignUpData(firstName=");
        builder.append(this.firstName);
        builder.append(", lastName=");
        builder.append(this.lastName);
        builder.append(", email=");
        builder.append(this.email);
        builder.append(", password=");
        builder.append(this.password);
        builder.append(", phoneNumber=");
        builder.append(this.phoneNumber);
        builder.append(", hasRequestedNewsletterSignUp=");
        builder.append(this.hasRequestedNewsletterSignUp);
        builder.append(", paymentAddress=");
        builder.append(this.paymentAddress);
        builder.append(", deviceInfo=");
        builder.append(this.deviceInfo);
        builder.append(", encryptedMigrationJsonDataHexString=");
        builder.append(this.encryptedMigrationJsonDataHexString);
        builder.append(")");
        return builder.toString();
    }
}
