package map.movement

/**
 * Receives the movement commands of a [MovementTracker] and tells it where the moving object is
 * now.
 */
interface MovementListener {
    /** Where the moving object is at this moment. */
    fun currentPosition(): PointLatLng

    /** The heading used when a movement has no direction (start and end are the same point). */
    fun defaultHeading(): Double

    /** The commands still queued, not yet carried out. */
    fun commands(): List<MovementCommand>

    /** Replaces the queued commands with these; an empty list clears the queue. */
    fun submit(commands: List<MovementCommand>)

    /** Carries out these commands right away. */
    fun dispatch(commands: List<MovementCommand>)
}
