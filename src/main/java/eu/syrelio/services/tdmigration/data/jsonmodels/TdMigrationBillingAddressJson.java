/*
 * Immutable record of a billing address read from JSON: seven required strings and a numeric id.
 * The @Json names map snake_case keys and "name" onto the Java properties, for example "zip_code"
 * to zipCode and "name" to fullName. Because of @JsonClass(generateAdapter = true), Moshi reads
 * and writes it through TdMigrationBillingAddressJsonJsonAdapter. equals and hashCode both cover
 * all eight fields in constructor order, so two addresses that differ only in id are unequal.
 */
package eu.syrelio.services.tdmigration.data.jsonmodels;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class TdMigrationBillingAddressJson {
    /**
     * Fields are declared alphabetically. The constructor, equals, hashCode and toString all use
     * the order city, country, zipCode, id, title, company, streetAddress, fullName.
     */
    private final String city;
    private final String company;
    private final String country;
    private final String fullName;
    private final long id;
    private final String streetAddress;
    private final String title;
    private final String zipCode;

    /**
     * Every string argument is checked for null and throws at once. id is a primitive long and
     * cannot be null, so 0 is accepted like any other value.
     */
    public TdMigrationBillingAddressJson(@Json(name = "city") String city, @Json(name = "country") String country, @Json(name = "zip_code") String zipCode, @Json(name = "id") long id, @Json(name = "title") String title, @Json(name = "company") String company, @Json(name = "street_address") String streetAddress, @Json(name = "name") String fullName) {
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(zipCode, "zipCode");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(company, "company");
        Intrinsics.checkNotNullParameter(streetAddress, "streetAddress");
        Intrinsics.checkNotNullParameter(fullName, "fullName");
        this.city = city;
        this.country = country;
        this.zipCode = zipCode;
        this.id = id;
        this.title = title;
        this.company = company;
        this.streetAddress = streetAddress;
        this.fullName = fullName;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCompany() {
        return this.company;
    }

    public final String getCountry() {
        return this.country;
    }

    /**
     * All eight arguments are required and go through the same null checks as the constructor. The
     * receiver's fields are not used, so the result depends only on the arguments.
     */
    public final TdMigrationBillingAddressJson copy(@Json(name = "city") String city, @Json(name = "country") String country, @Json(name = "zip_code") String zipCode, @Json(name = "id") long id, @Json(name = "title") String title, @Json(name = "company") String company, @Json(name = "street_address") String streetAddress, @Json(name = "name") String fullName) {
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(zipCode, "zipCode");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(company, "company");
        Intrinsics.checkNotNullParameter(streetAddress, "streetAddress");
        Intrinsics.checkNotNullParameter(fullName, "fullName");
        return new TdMigrationBillingAddressJson(city, country, zipCode, id, title, company, streetAddress, fullName);
    }

    public final String getFullName() {
        return this.fullName;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TdMigrationBillingAddressJson)) {
            return false;
        }
        TdMigrationBillingAddressJson tdMigrationBillingAddressJson = (TdMigrationBillingAddressJson) obj;
        if (!Intrinsics.areEqual(this.city, tdMigrationBillingAddressJson.city)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, tdMigrationBillingAddressJson.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.zipCode, tdMigrationBillingAddressJson.zipCode)) {
            return false;
        }
        // id is compared directly with != because it is a primitive long.
        if (this.id != tdMigrationBillingAddressJson.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, tdMigrationBillingAddressJson.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.company, tdMigrationBillingAddressJson.company)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.streetAddress, tdMigrationBillingAddressJson.streetAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fullName, tdMigrationBillingAddressJson.fullName)) {
            return false;
        }
        return true;
    }

    public final String getStreetAddress() {
        return this.streetAddress;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    public final long getId() {
        return this.id;
    }

    public int hashCode() {
        // Polynomial hash with multiplier 31 over the eight fields, in int arithmetic that wraps
        // on overflow. Long.hashCode(id) folds the upper and lower 32 bits together with XOR, so
        // id 5 contributes 5 and id 4294967296 (2^32) contributes 1.
        return (((((((((((((this.city.hashCode() * 31) + this.country.hashCode()) * 31) + this.zipCode.hashCode()) * 31) + Long.hashCode(this.id)) * 31) + this.title.hashCode()) * 31) + this.company.hashCode()) * 31) + this.streetAddress.hashCode()) * 31) + this.fullName.hashCode();
    }

    public String toString() {
        // Lists fields by Java property name rather than JSON key, for example fullName instead of
        // name.
        return "TdMigrationBillingAddressJson(city=" + this.city + ", country=" + this.country + ", zipCode=" + this.zipCode + ", id=" + this.id + ", title=" + this.title + ", company=" + this.company + ", streetAddress=" + this.streetAddress + ", fullName=" + this.fullName + ")";
    }
}
