/*
 * Immutable value type for one billing address from the migration data: a numeric id, a parsed
 * NamePair and six strings, including the title. BillingAddressMapper builds it from the JSON
 * model, and the getters then read it. equals, hashCode and toString all cover the same eight
 * fields, so two instances with the same values compare equal and hash alike.
 */
package app.migration2;

import kotlin.jvm.internal.Intrinsics;

public final class BillingAddress {
    private final String city;
    private final String company;
    private final String country;
    private final long id;
    private final NamePair name;
    private final String streetAddress;
    private final String title;
    private final String zipCode;

    /**
     * Every reference argument is checked and throws at once if null, so the getters, equals and
     * hashCode dereference fields without guards; empty strings are accepted.
     */
    public BillingAddress(long id, String title, NamePair name, String country, String zipCode, String city, String streetAddress, String company) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(zipCode, "zipCode");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(streetAddress, "streetAddress");
        Intrinsics.checkNotNullParameter(company, "company");
        this.id = id;
        this.title = title;
        this.name = name;
        this.country = country;
        this.zipCode = zipCode;
        this.city = city;
        this.streetAddress = streetAddress;
        this.company = company;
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

    public final long getId() {
        return this.id;
    }

    public final NamePair getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BillingAddress)) {
            return false;
        }
        BillingAddress other = (BillingAddress) o;
        // The primitive id is compared first, then the remaining fields in constructor-parameter
        // order; the first mismatch returns false.
        if (this.id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, other.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.zipCode, other.zipCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.city, other.city)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.streetAddress, other.streetAddress)) {
            return false;
        }
        return Intrinsics.areEqual(this.company, other.company);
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

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits of id with XOR, and each later field is
        // added after multiplying the running value by 31. Example: id 1 gives 1, then 1*31 +
        // title.hashCode(), and so on through company, with overflow wrapping silently.
        int result = Long.hashCode(this.id);
        return (((((((((((((result * 31) + this.title.hashCode()) * 31) + this.name.hashCode()) * 31) + this.country.hashCode()) * 31) + this.zipCode.hashCode()) * 31) + this.city.hashCode()) * 31) + this.streetAddress.hashCode()) * 31) + this.company.hashCode();
    }

    @Override
    public String toString() {
        return "TdMigrationBillingAddress(id=" + this.id + ", title=" + this.title + ", name=" + this.name + ", country=" + this.country + ", zipCode=" + this.zipCode + ", city=" + this.city + ", streetAddress=" + this.streetAddress + ", company=" + this.company + ")";
    }
}
