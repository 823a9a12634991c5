/*
 * Immutable billing address of eight nullable strings, read from keys such as vorname,
 * strasse_name and staat_isoalpha2 by PaymentAddressJsonAdapter. Besides the plain getters it
 * builds two display lines: getStreetLine joins street and house number, and getZipCity joins zip
 * and city. Both drop null or blank parts and separate what remains with a single space. copy
 * makes a new instance from all eight values, and equals, hashCode and toString cover every field
 * in constructor order.
 */
package eu.syrelio.api.model.user;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
public final class PaymentAddress {
    @Nullable private final String firstName;

    @Nullable private final String lastName;

    @Nullable private final String companyName;

    @Nullable private final String street;

    @Nullable private final String streetNumber;

    @Nullable private final String zip;

    @Nullable private final String city;

    /**
     * Filled from staat_isoalpha2 as received; nothing here checks that it is a two-letter code.
     */
    @Nullable private final String country;

    public PaymentAddress(@Json(name = "vorname") @Nullable String firstName,
            @Json(name = "name") @Nullable String lastName,
            @Json(name = "firmenname") @Nullable String companyName,
            @Json(name = "strasse_name") @Nullable String street,
            @Json(name = "hausnummer") @Nullable String streetNumber,
            @Json(name = "plz") @Nullable String zip,
            @Json(name = "ort_name") @Nullable String city,
            @Json(name = "staat_isoalpha2") @Nullable String country) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.companyName = companyName;
        this.street = street;
        this.streetNumber = streetNumber;
        this.zip = zip;
        this.city = city;
        this.country = country;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final String getStreet() {
        return this.street;
    }

    public final String getStreetNumber() {
        return this.streetNumber;
    }

    public final String getZip() {
        return this.zip;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountry() {
        return this.country;
    }

    /**
     * Example: street "Main St" with streetNumber "5" gives "Main St 5". A null or "  " number
     * gives "Main St", and both missing give the empty string.
     */
    public final String getStreetLine() {
        Iterable<?> iterable = CollectionsKt.listOf(
                this.street, this.streetNumber);
        Collection<Object> destination = new ArrayList<>();
        for (Object element : iterable) {
            String it = (String) element;
            // isBlank treats whitespace-only strings like null, so they never produce a stray or
            // doubled space.
            if (!(it == null || StringsKt.isBlank(it))) {
                destination.add(element);
            }
        }

        // The arguments are separator " ", no prefix or postfix, and limit -1, which means no
        // truncation, so "..." is never appended. A null transform joins each element by its
        // toString.
        return CollectionsKt.joinToString(
                destination, " ", "", "", -1, "...", null);
    }

    /**
     * Same filtering as getStreetLine, applied to zip then city. Example: zip "10115" with city
     * "Berlin" gives "10115 Berlin", and a blank zip gives just "Berlin".
     */
    public final String getZipCity() {
        Iterable<?> iterable = CollectionsKt.listOf(this.zip, this.city);
        Collection<Object> destination = new ArrayList<>();

        for (Object element : iterable) {
            String it = (String) element;
            if (!(it == null || StringsKt.isBlank(it))) {
                destination.add(element);
            }
        }
        return CollectionsKt.joinToString(destination,
                " ", "", "", -1, "...", null);
    }

    /**
     * Every one of the eight values must be passed. To keep a field unchanged, pass its getter's
     * result.
     */
    public final PaymentAddress copy(@Nullable @Json(name = "vorname") String firstName,
            @Nullable @Json(name = "name") String lastName,
            @Nullable @Json(name = "firmenname") String companyName,
            @Nullable @Json(name = "strasse_name") String street,
            @Nullable @Json(name = "hausnummer") String streetNumber,
            @Nullable @Json(name = "plz") String zip,
            @Nullable @Json(name = "ort_name") String city,
            @Nullable @Json(name = "staat_isoalpha2") String country) {
        return new PaymentAddress(firstName,
                lastName,
                companyName,
                street,
                streetNumber,
                zip,
                city,
                country);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof PaymentAddress)) {
            return false;
        }

        PaymentAddress other = (PaymentAddress) obj;

        // Fields are compared one by one with null-aware equality, in constructor order; the first
        // mismatch returns false.
        if (!Intrinsics.areEqual(firstName, other.firstName)) {
            return false;
        }

        if (!Intrinsics.areEqual(lastName, other.lastName)) {
            return false;
        }

        if (!Intrinsics.areEqual(companyName, other.companyName)) {
            return false;
        }

        if (!Intrinsics.areEqual(street, other.street)) {
            return false;
        }

        if (!Intrinsics.areEqual(streetNumber, other.streetNumber)) {
            return false;
        }

        if (!Intrinsics.areEqual(zip, other.zip)) {
            return false;
        }

        if (!Intrinsics.areEqual(city, other.city)) {
            return false;
        }

        if (!Intrinsics.areEqual(country, other.country)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with a multiplier of 31, and null counts as 0. Example: only
        // country "DE" set gives "DE".hashCode() = 68 * 31 + 69 = 2177, since country is added
        // last and is never multiplied.
        int result = firstName == null ? 0 : firstName.hashCode();
        result = result * 31 + (lastName == null ? 0 : lastName.hashCode());
        result = result * 31 + (companyName == null ? 0 : companyName.hashCode());
        result = result * 31 + (street == null ? 0 : street.hashCode());
        result = result * 31 + (streetNumber == null ? 0 : streetNumber.hashCode());
        result = result * 31 + (zip == null ? 0 : zip.hashCode());
        result = result * 31 + (city == null ? 0 : city.hashCode());
        return result * 31 + (country == null ? 0 : country.hashCode());
    }

    @Override
    public String toString() {
        // Null fields print as the text null, so the output always shows all eight names.
        return "PaymentAddress(firstName=" + firstName + ", lastName=" + lastName + ", companyName=" +
                companyName + ", street=" + street + ", streetNumber=" + streetNumber + ", zip=" +
                zip + ", city=" + city + ", country=" + country + ')';
    }
}
