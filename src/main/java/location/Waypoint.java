package location;

/**
 * A point of a route or a position to geocode, in degrees. Written into map requests as
 * "lat,lng" (routing.LatLngConverterFactory) and decoded from encoded polylines
 * (routing.PolylineDecoder).
 */
public final class Waypoint {
    public final double latitude;
    public final double longitude;

    public Waypoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Waypoint)) {
            return false;
        }
        Waypoint that = (Waypoint) other;
        return Double.compare(latitude, that.latitude) == 0 && Double.compare(longitude, that.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Double.hashCode(latitude) + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "Waypoint(latitude=" + latitude + ", longitude=" + longitude + ")";
    }
}
