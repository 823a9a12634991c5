/*
 * Runtime instance of the Polyline annotation for building Moshi qualifier sets. Polyline has no
 * value to compare, so any Polyline is equal to it and the hash is always 0.
 */
package eu.syrelio.maps.api;

public final class PolylineAnnotation implements Polyline {
    @Override
    public final Class annotationType() {
        return Polyline.class;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Polyline)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "@eu.syrelio.maps.api.Polyline()";
    }
}
