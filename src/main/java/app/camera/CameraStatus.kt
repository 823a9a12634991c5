/*
 * Holds a camera update state; a moved flag picks moved or centered.
 */
package app.camera

data class CameraStatus(val centeredStatus: CameraUpdateState) {
    constructor(moved: Boolean = false) : this(if (moved) CameraUpdateState.FINE_MOVED else CameraUpdateState.FINE_CENTERED)
}
