/*
 * Holds one appointment's server-local date-time, id and optional server instant, and decides
 * whether a given server-local time falls in that appointment's window. isWithinWindow uses a
 * 30-minute tolerance after serverInstant when one is present, and otherwise a range from 60
 * minutes before to 4 hours after the appointment. toString and parse round-trip a semicolon text
 * form in which an empty third field stands for a missing instant.
 */
package app.activeorder

import app.base.ViennaClock
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime

private class AppointmentWindow(
    val appointmentId: String,
    val appointmentServerDateTime: LocalDateTime,
    val serverInstant: Instant?,
) {
    /**
     * Both ends are inclusive: for an appointment at 10:00 the range is 09:00..14:00, so 14:00
     * passes and 14:01 does not.
     */
    private fun isWithinBeforeAfter(time: LocalDateTime): Boolean {

        val before = appointmentServerDateTime.minus(beforeWindow)
        val after = appointmentServerDateTime.plus(afterWindow)

        return time in before..after
    }

    private fun isWithinTolerance(instant: Instant, reference: Instant): Boolean {
        return instant in reference..reference.plus(tolerance)
    }

    /**
     * The local time is first converted with ViennaClock.INSTANCE.toUtcInstant and then compared
     * against serverInstant. For example, a serverInstant of 08:00Z accepts 08:00Z..08:30Z
     * inclusive.
     */
    fun isWithinWindow(serverDateTime: LocalDateTime): Boolean {
        return serverInstant
            ?.let { isWithinTolerance(ViennaClock.INSTANCE.toUtcInstant(serverDateTime), it) }
            ?: isWithinBeforeAfter(serverDateTime)
    }

    companion object {
        private val beforeWindow = Duration.ofMinutes(60L)
        private val afterWindow = Duration.ofHours(4L)

        private val tolerance = Duration.ofMinutes(30L)

        // Format: "<serverDateTime>;<appointmentId>[;<serverInstant>]"
        fun parse(str: String): AppointmentWindow {
            // Exactly one ';' means two fields and no instant. Otherwise the first three fields
            // are used and an empty third field gives null. LocalDateTime.parse or Instant.parse
            // throw on malformed text.
            return if (str.count { it == ';' } == 1) str.split(';').let { (t, d) ->
                AppointmentWindow(
                    appointmentServerDateTime = LocalDateTime.parse(t),
                    appointmentId = d,
                    serverInstant = null
                )
            } else str.split(';').let { (t, d, i) ->
                AppointmentWindow(
                    appointmentServerDateTime = LocalDateTime.parse(t),
                    appointmentId = d,
                    serverInstant = i.takeIf(CharSequence::isNotEmpty)?.let(Instant::parse)
                )
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppointmentWindow) return false

        if (appointmentId != other.appointmentId) return false
        if (appointmentServerDateTime != other.appointmentServerDateTime) return false
        if (serverInstant != other.serverInstant) return false

        return true
    }

    override fun hashCode(): Int {
        var result = appointmentId.hashCode()
        result = 31 * result + appointmentServerDateTime.hashCode()
        result = 31 * result + (serverInstant?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "$appointmentServerDateTime;$appointmentId;${serverInstant?.toString().orEmpty()}"
    }
}
