package app.time2

import java.time.Duration

/**
 * The duration as minutes and seconds for log lines, e.g. 75 s as "01:15" and 2 h as "120:00";
 * negative durations keep their sign.
 */
val Duration.mmss: String
    get() {
        val sign = if (isNegative) "-" else ""
        val seconds = abs().seconds
        return "%s%02d:%02d".format(sign, seconds / 60, seconds % 60)
    }
