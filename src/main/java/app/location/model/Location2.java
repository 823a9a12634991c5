/*
 * Value type for an address with coordinates: country code, city, zip, street, street number,
 * country and label are required, and an optional point-of-interest name may be null. Every field
 * except the id is final and set in the constructor; the id is assigned later through setId and
 * read through getId. Equality and hashing compare the ten constructor values, so two instances
 * describing the same place are equal even when their ids differ.
 */
package app.location.model;

import kotlin.jvm.internal.Intrinsics;

public final class Location2 {

    private final String countryCode;
    private final String city;
    private final String zip;
    private final String street;
    private final String streetNumber;
    private final String country;
    private final double latitude;
    private final double longitude;
    private final String label;
    private final String poiNameNullable;
    /**
     * id is the only mutable field. It is left out of equals, hashCode and toString, so
     * updating it does not move an instance within a hash-based collection.
     */
    private long id;

    public Location2(
            final String countryCode,
            final String city,
            final String zip,
            final String street,
            final String streetNumber,
            final String country,
            final double latitude,
            final double longitude,
            final String label,
            final String poiNameNullable) {
        // Seven required strings are checked before assignment; latitude and longitude are
        // primitives and need no check, and poiNameNullable is not checked, so it may be null.
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(zip, "zip");
        Intrinsics.checkNotNullParameter(street, "street");
        Intrinsics.checkNotNullParameter(streetNumber, "streetNumber");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(label, "label");
        this.countryCode = countryCode;
        this.city = city;
        this.zip = zip;
        this.street = street;
        this.streetNumber = streetNumber;
        this.country = country;
        this.latitude = latitude;
        this.longitude = longitude;
        this.label = label;
        this.poiNameNullable = poiNameNullable;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final long getId() {
        return this.id;
    }

    public final String getLabel() {
        return this.label;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    /**
     * Gives callers a non-null name: a null poiNameNullable comes back as an empty string, while
     * getPoiNameNullable keeps the null so callers can tell an absent name from a present one.
     */
    public final String getPoiName() {
        if (this.poiNameNullable == null) {
            return "";
        }
        return this.poiNameNullable;
    }

    public final String getPoiNameNullable() {
        return this.poiNameNullable;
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

    public final void setId(final long id) {
        this.id = id;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Location2)) {
            return false;
        }
        final Location2 other = (Location2) o;
        if (!Intrinsics.areEqual(this.countryCode, other.countryCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.city, other.city)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.zip, other.zip)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.street, other.street)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.streetNumber, other.streetNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, other.country)) {
            return false;
        }
        // Coordinates are compared with Double.compare rather than ==, so NaN equals NaN and 0.0
        // differs from -0.0; this matches Double.hashCode below, keeping equal instances on equal
        // hashes.
        if (Double.compare(this.latitude, other.latitude) != 0) {
            return false;
        }
        if (Double.compare(this.longitude, other.longitude) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, other.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.poiNameNullable, other.poiNameNullable)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Required fields go through the usual result * 31 + hash chain, and Double.hashCode mixes
        // the two 32-bit halves of each coordinate's bit pattern by XOR before it is added.
        final int result = ((((((((this.countryCode.hashCode() * 31 + this.city.hashCode()) * 31
                + this.zip.hashCode()) * 31 + this.street.hashCode()) * 31 + this.streetNumber.hashCode()) * 31
                + this.country.hashCode()) * 31 + Double.hashCode(this.latitude)) * 31
                + Double.hashCode(this.longitude)) * 31 + this.label.hashCode()) * 31;
        final String poiNameNullable = this.poiNameNullable;
        // A null name adds 0; unlike the chain above, this last term is added without a further
        // multiply by 31.
        return result + (poiNameNullable == null ? 0 : poiNameNullable.hashCode());
    }

    @Override
    public String toString() {
        return "Location(countryCode=" + this.countryCode + ", city=" + this.city + ", zip=" + this.zip
                + ", street=" + this.street + ", streetNumber=" + this.streetNumber + ", country=" + this.country
                + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", label=" + this.label
                + ", poiNameNullable=" + this.poiNameNullable + ")";
    }
}
