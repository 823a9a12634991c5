/*
 * Gates log output behind an enabled flag that starts false. getInstance lazily creates one shared
 * Logger with the default output, and the public constructor accepts a custom LogOutput. Every
 * level method forwards only while enabled, and the Format variants skip formatting entirely while
 * disabled.
 */
package logging;

import java.util.Locale;

/**
 * Debug logger that forwards messages to a {@link LogOutput} while it is enabled.
 */
public class Logger {
    private static volatile Logger instance;

    private final LogOutput delegate;

    private boolean enabled = false;

    private Logger() {
        this(null);
    }

    public Logger(LogOutput delegate) {
        // A null delegate falls back to LogOutput.defaultOutput().
        this.delegate = delegate == null ? LogOutput.defaultOutput() : delegate;
    }

    public static Logger getInstance() {
        // Double-checked locking. The volatile field lets this unlocked check see only a fully
        // built Logger, and the second check inside the lock stops two racing threads from each
        // creating one.
        if (instance == null) {
            synchronized (Logger.class) {
                if (instance == null) {
                    instance = new Logger();
                }
            }
        }

        return instance;
    }

    public void verbose(final String message) {
        if (enabled) {
            delegate.verbose(message);
        }
    }

    public void verboseFormat(final String msg, final Object... params) {
        if (enabled) {
            // Locale.ENGLISH makes the output independent of the device locale: %.1f of 1.5 gives
            // "1.5", never "1,5".
            delegate.verbose(String.format(Locale.ENGLISH, msg, params));
        }
    }

    public void debug(final String message) {
        if (enabled) {
            delegate.debug(message);
        }
    }

    public void debugFormat(final String msg, final Object... params) {
        if (enabled) {
            delegate.debug(String.format(Locale.ENGLISH, msg, params));
        }
    }

    public void info(final String message) {
        if (enabled) {
            delegate.info(message);
        }
    }

    public void infoFormat(final String msg, final Object... params) {
        if (enabled) {
            delegate.info(String.format(Locale.ENGLISH, msg, params));
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public void warning(final String msg) {
        if (enabled) {
            delegate.warning(msg);
        }
    }

    public void warningFormat(String msg, final Object... params) {
        if (enabled) {
            delegate.warning(String.format(Locale.ENGLISH, msg, params));
        }
    }
}
