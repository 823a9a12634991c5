package app.maps;

import android.os.SystemClock;

import app.map.model.PointLatLng;

import java.time.Duration;

import kotlin.jvm.internal.Intrinsics;

/**
 * The user's location as LocationRepository holds it: either no location yet, or the latest fix
 * with its accuracy, the elapsed-realtime time it was taken at and the precision the location
 * permission allowed.
 */
public abstract class LocationResponse {
    /**
     * The value held before any fix arrives. Its own instance, equal to NoLocation.instance: either
     * class may be initialised first, and the other's field is still null while that runs.
     */
    public static final LocationResponse Default = new NoLocation();

    private LocationResponse() {
    }

    public enum Precision {
        PRECISE,
        APPROXIMATE
    }

    public static final class NoLocation extends LocationResponse {
        public static final NoLocation instance = new NoLocation();

        private NoLocation() {
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof NoLocation;
        }

        @Override
        public int hashCode() {
            return 0;
        }

        @Override
        public String toString() {
            return "NoLocation";
        }
    }

    public static final class LocationFix extends LocationResponse {
        /**
         * A fix older than this no longer counts as the user's current location.
         */
        private static final Duration MAX_AGE = Duration.ofMinutes(5);

        private final PointLatLng location;
        private final float accuracy;
        private final long timestamp;
        private final Precision precision;

        /**
         * timestamp is the fix's elapsed realtime in nanoseconds (Location.getElapsedRealtimeNanos).
         */
        public LocationFix(PointLatLng location, float accuracy, long timestamp, Precision precision) {
            Intrinsics.checkNotNullParameter(location, "location");
            Intrinsics.checkNotNullParameter(precision, "precision");
            this.location = location;
            this.accuracy = accuracy;
            this.timestamp = timestamp;
            this.precision = precision;
        }

        public PointLatLng getLocation() {
            return location;
        }

        /**
         * The same position as getLocation; callers name it point, latLng or position too.
         */
        public PointLatLng getPoint() {
            return location;
        }

        public PointLatLng getLatLng() {
            return location;
        }

        public PointLatLng getPosition() {
            return location;
        }

        public float getAccuracy() {
            return accuracy;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public Precision getPrecision() {
            return precision;
        }

        public Duration age() {
            return Duration.ofNanos(SystemClock.elapsedRealtimeNanos() - timestamp);
        }

        public boolean isStale() {
            return age().compareTo(MAX_AGE) > 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LocationFix)) {
                return false;
            }
            LocationFix that = (LocationFix) other;
            return location.equals(that.location)
                    && Float.compare(accuracy, that.accuracy) == 0
                    && timestamp == that.timestamp
                    && precision == that.precision;
        }

        @Override
        public int hashCode() {
            int result = location.hashCode();
            result = 31 * result + Float.hashCode(accuracy);
            result = 31 * result + Long.hashCode(timestamp);
            result = 31 * result + precision.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "LocationFix(location=" + location + ", accuracy=" + accuracy + ", timestamp=" + timestamp
                    + ", precision=" + precision + ")";
        }
    }
}
