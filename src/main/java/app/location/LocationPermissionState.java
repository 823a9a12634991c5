package app.location;

import lb.a_2;
import lb.b_2;

/**
 * Outcome of one fine-and-coarse request. There is no fine-only value, because that combination
 * throws instead.
 */
enum LocationPermissionState {
    COARSE_AND_FINE,
    COARSE_ONLY,
    NONE;

    private final static a_2 entries = b_2.a(values());
}
