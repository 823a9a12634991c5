package logging;

import android.util.Log;

/**
 * Where {@link Logger} sends its messages, one method per level.
 */
public interface LogOutput {

    void verbose(String message);

    void debug(String message);

    void info(String message);

    void warning(String message);

    /**
     * The output used when a Logger is made without one: Android's log, under the tag "Logger".
     */
    static LogOutput defaultOutput() {
        return new AndroidLogOutput("Logger");
    }

    /**
     * Writes each message to android.util.Log at the matching level.
     */
    final class AndroidLogOutput implements LogOutput {
        private final String tag;

        public AndroidLogOutput(String tag) {
            this.tag = tag;
        }

        @Override
        public void verbose(String message) {
            Log.v(tag, message);
        }

        @Override
        public void debug(String message) {
            Log.d(tag, message);
        }

        @Override
        public void info(String message) {
            Log.i(tag, message);
        }

        @Override
        public void warning(String message) {
            Log.w(tag, message);
        }
    }
}
