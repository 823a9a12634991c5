/*
 * Stores an immutable latitude/longitude pair that can pass through an Android Parcel, with value
 * equality and two string forms. lat and lng simply return latitude and longitude. Writing and
 * reading a Parcel must use the same field order.
 */
package app.map.model

import android.os.Parcel
import android.os.Parcelable

class PointLatLng(
    val latitude: Double,
    val longitude: Double,
): Parcelable {
    val lat: Double get() { return latitude }
    val lng: Double get() { return longitude }

    /**
     * Reads latitude first, then longitude, matching the order that writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointLatLng) return false

        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps equals
        // consistent with hashCode.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }

    /**
     * The companion is named CREATOR so the Parcelable machinery finds it as the class's static
     * creator field.
     */
    companion object CREATOR : Parcelable.Creator<PointLatLng> {
        override fun createFromParcel(parcel: Parcel): PointLatLng {
            return PointLatLng(parcel)
        }

        override fun newArray(size: Int): Array<PointLatLng?> {
            return arrayOfNulls(size)
        }

        /**
         * This is the origin point that LatLngBounds.EMPTY is built from.
         */
        val ZERO = PointLatLng(0.0,0.0)
    }

    fun toFormattedString(): String {
        // Uses six decimals and the default locale, e.g. (1.5, 2.25) gives "1.500000,2.250000"
        // where the locale uses a dot separator.
        val formattedLatitude = String.format("%.6f", latitude)
        val formattedLongitude = String.format("%.6f", longitude)
        return "$formattedLatitude,$formattedLongitude"
    }

    override fun toString(): String {
        return "PointLatLng(latitude=$latitude, longitude=$longitude)"
    }
}
