package map.movement

import kotlin.math.max

/**
 * Rasterizes the movement from the current position to another one into distinct commands.
 * Stores the last position and timestamp to compose these details into [MovementCommand]s.
 * Should be initialized with an instance of [MovementListener].
 */
class MovementTracker(private val handler: MovementListener) {

    /**
     * PointLatLng.zero marks "no previous position", both at construction and after reset.
     */
    private var lastPosition: PointLatLng = PointLatLng.zero
    private var lastUpdateTime = TimeSource.now()

    // Forwards to handler to retrieve instant location
    private val currentPosition get() = handler.currentPosition()

    private fun createMovementCommand(startPosition: PointLatLng,
                                      endPosition: PointLatLng,
                                      duration: Long): MovementCommand {
        // Two identical points have no direction, so the listener's default heading is used.
        val heading = if (startPosition != endPosition) {
            GeoMath.bearingBetween(startPosition, endPosition)
        } else {
            handler.defaultHeading()
        }

        return MovementCommand(startPosition, endPosition, duration.toInt(), heading)
    }

    /**
     * The start falls back to the listener's current position only when given the shared
     * PointLatLng.zero instance, which is compared by identity rather than equality.
     */
    private fun buildCommands(startPosition: PointLatLng,
                              endPosition: PointLatLng,
                              duration: Long): List<MovementCommand> {
        // Use current position unless a particular start position is supplied
        val usedStartPosition = if (startPosition === PointLatLng.zero) {
            currentPosition
        } else {
            startPosition
        }

        // Creates the new command from the start and end positions
        val newCommand = createMovementCommand(
            usedStartPosition,
            endPosition,
            duration
        )

        // Retrieve all queued commands from handler and append newly created command
        val commands = handler.commands()

        // The result is never empty. More than one entry means the listener still had commands
        // queued.
        return commands + newCommand
    }

    private fun smoothCommands(commands: List<MovementCommand>): List<MovementCommand> {
        // First command moves from the current position to the start of the first queued command.
        val firstCommand = createMovementCommand(
            currentPosition,
            commands.first().startPosition,
            500
        )

        // Speed up all the commands by halving their durations
        val acceleratedCommands = commands
            .map { it.copy(
                duration = it.duration / 2
            ) }

        // For example, two queued commands of 1000 become 500 each, preceded by a 500 catch-up
        // move from the current position to the first queued start.
        return listOf(firstCommand) + acceleratedCommands
    }

    /**
     * Erases the previous positions in order to "start from zero"
     */
    fun reset() {
        lastPosition = PointLatLng.zero
        lastUpdateTime = TimeSource.now()

        // The empty list clears any commands the listener has queued.
        handler.submit(listOf())
    }

    /**
     * Handles a new position and dispatches or submits the resulting movement commands.
     */
    fun onPositionUpdated(updatedPosition: PointLatLng) {
        val now = TimeSource.now()
        // Captured before lastPosition is overwritten, so it still holds the start of this
        // movement.
        val previousPosition = lastPosition

        // Ignore this update if it is less than 10 away from the last position
        if (previousPosition != PointLatLng.zero &&
            GeoMath.distanceBetween(previousPosition, updatedPosition) < 10) {
            // Small moves still refresh the timestamp, so the next interval is measured from this
            // update.
            lastUpdateTime = now
            return
        }
        // Measure difference in time from last position update to now
        val interval = (now - lastUpdateTime)
        // For example, an interval of 200 yields a duration of 500, while an interval of 1200
        // stays 1200.
        lastUpdateTime = now

        // Ensure a minimum duration of 500 between each update.
        val duration = max(interval, 500L)

        // Remembered for the next update
        lastPosition = updatedPosition

        // Builds the commands from the previous position to the updated one
        val commands = buildCommands(previousPosition, updatedPosition, duration)

        // Execute moving command right away unless more than one are stacked up.
        if (commands.size <= 1) {
            // Exactly one command means nothing was queued, so the new move runs unchanged.
            handler.dispatch(commands)
        } else {
            handler.submit(smoothCommands(commands))
        }
    }
}
