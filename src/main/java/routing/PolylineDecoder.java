/*
 * Decodes the encoded polyline text format: each point is two variable-length, zig-zag signed
 * deltas, latitude then longitude, written as characters offset by 63. The running sums lat and
 * lng stay integers across points and are scaled to degrees only when each Waypoint is built, so
 * rounding does not accumulate. A truncated string makes charAt throw
 * StringIndexOutOfBoundsException.
 */
package routing;

import java.util.ArrayList;
import java.util.List;

import location.Waypoint;

public final class PolylineDecoder {
    public final static PolylineDecoder INSTANCE;

    // Decodes an encoded polyline into points scaled by 1e-5.
    public final List decode(String encodedPath) {


        int len = encodedPath.length();
        // len / 2 is only an initial capacity guess; the list grows as needed.
        ArrayList path = new ArrayList(len / 2);
        int index = 0;
        int lat = 0;

        int lng;
        // The update clause adds a point only after both coordinates of the iteration have been
        // decoded.
        for (lng = 0; index < len; path.add(new Waypoint((double) lat * 1.0E-5D, (double) lng * 1.0E-5D))) {
            int latValue = 1;
            int shift = 0;

            int result;
            int b;
            // Each char minus 63 holds five data bits plus a 0x20 continuation flag. Starting at 1
            // and subtracting 1 per char cancels the flags: one chunk's flag, 0x20 << shift,
            // equals the 1 << (shift + 5) subtracted by the next chunk, and the last chunk has no
            // flag.
            do {
                result = index + 1;
                b = encodedPath.charAt(index) - 63 - 1;
                latValue += b << shift;
                shift += 5;
                index = result;
            } while (b >= 31);

            // Zig-zag sign: odd values are negative. Example: a single char 63 + 4 gives latValue
            // 4, a delta of +2; a char 63 + 3 gives ~1 = -2, which is -0.00002 degrees after
            // scaling.
            lat += (latValue & 1) != 0 ? ~(latValue >> 1) : latValue >> 1;
            int lngValue = 1;
            shift = 0;

            do {
                result = index + 1;
                b = encodedPath.charAt(index) - 63 - 1;
                lngValue += b << shift;
                shift += 5;
                index = result;
            } while (b >= 31);

            lng += (lngValue & 1) != 0 ? ~(lngValue >> 1) : lngValue >> 1;
        }

        return path;
    }

    private PolylineDecoder() {
    }

    static {
        PolylineDecoder instance = new PolylineDecoder();
        INSTANCE = instance;
    }
}
