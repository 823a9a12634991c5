/*
 * Formats a Duration as a count of whole seconds followed by "second" or "seconds".
 */
package app.time2;

import java.time.Duration;

public abstract class DurationFormat {
  public static final String formatDuration(Duration duration) {
    return DurationFormat.formatSeconds(duration);
  }

  private static final String formatSeconds(Duration duration) {
    // Only getSeconds counts, so 1.5 s reads "1 second" and 0 s reads "0 seconds".
    if(duration.getSeconds() == 1L) {
      return duration.getSeconds()+" second";
    }
    return duration.getSeconds()+" seconds";
  }
}
