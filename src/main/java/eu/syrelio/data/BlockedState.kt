/*
 * Holds the result of one init request as an optional backend error plus the time that request
 * started, and answers time questions against that start.
 */
package eu.syrelio.data

import com.squareup.moshi.JsonClass
import eu.syrelio.api.model.BackendError
import java.time.Duration
import java.time.Instant

@JsonClass(generateAdapter = true)
data class BlockedState(
  val backendError: BackendError?,
  val timestamp: Instant
) {
  companion object {
    fun create(backendError: BackendError, timestamp: Instant): BlockedState {
      return BlockedState(backendError, timestamp)
    }

    fun createWithoutError(timestamp: Instant): BlockedState {
      return BlockedState(null, timestamp)
    }
  }

  fun hasBackendError(): Boolean {
    return backendError != null
  }

  fun isInRetryWindow(instant: Instant): Boolean {
    // The range is closed at both ends, so with a timestamp of 10:00:00 the instant 10:00:05 is
    // inside and 10:00:06, or any earlier instant, is outside.
    val retryWindow = timestamp..timestamp.plusSeconds(5)
    return retryWindow.contains(instant)
  }

  fun isStaleAt(instant: Instant): Boolean {
    val timeToKeepFor = Duration.ofHours(24)
    val timeSinceResponse = Duration.between(timestamp, instant)
    return timeSinceResponse > timeToKeepFor
  }
}
