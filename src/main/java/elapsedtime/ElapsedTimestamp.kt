/*
 * Wraps a non-negative nanosecond reading of the device's elapsed-realtime clock in an inline
 * value class ordered by that count. Instances come only through now or ofRealtime, which check
 * the sign; shifting by a Duration and measuring between two stamps work on the raw nanoseconds.
 */
package elapsedtime

import android.os.SystemClock
import java.time.Duration

@OptIn(ExperimentalStdlibApi::class)
@JvmExposeBoxed
@JvmInline
value class ElapsedTimestamp
private constructor(private val nanos: Long) : Comparable<ElapsedTimestamp> {

  init {
    require(nanos >= 0) { "Elapsed realtime nanoseconds must not be negative" }
  }

  override operator fun compareTo(other: ElapsedTimestamp) = nanos.compareTo(other.nanos)

  // A duration longer than the stamp fails the check: 5ns minus 10ns gives -5 and throws.
  infix fun minusDuration(duration: Duration) = ofRealtime(nanos - duration.toNanos())

  infix fun plusDuration(duration: Duration) = ofRealtime(nanos + duration.toNanos())

  override fun toString() = "${nanos}ns"

  @OptIn(ExperimentalStdlibApi::class)
  companion object {

    fun between(start: ElapsedTimestamp, end: ElapsedTimestamp): Duration = Duration.ofNanos(end.nanos - start.nanos)

    @JvmExposeBoxed
    fun now(): ElapsedTimestamp = ofRealtime(nanos = SystemClock.elapsedRealtimeNanos())

    @JvmExposeBoxed
    fun ofRealtime(nanos: Long): ElapsedTimestamp {
      require(nanos >= 0) { "Elapsed realtime nanoseconds must not be negative" }

      return ElapsedTimestamp(nanos)
    }
  }
}
