package permissions

/** The location access a screen shows its my-location button for. */
enum class LocationAccess {
    /** Precise location is granted. */
    GRANTED_FINE,

    /** No location access. */
    DENIED
}
