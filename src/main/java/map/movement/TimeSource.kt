package map.movement

import android.os.SystemClock

/** The clock movements are timed with: milliseconds since boot, unaffected by clock changes. */
object TimeSource {
    fun now(): Long = SystemClock.elapsedRealtime()
}
