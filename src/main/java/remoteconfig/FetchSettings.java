/*
 * Holds a fetch timeout and a minimum fetch interval, built through FetchSettingsBuilder. The
 * builder's setters chain and reject negative values, and build copies the current values into a
 * new FetchSettings.
 */
package remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public class FetchSettings {
    private final long fetchTimeout;
    private final long minimumFetchInterval;

    /**
     * Values are copied, so later builder changes leave an already built instance as it is.
     */
    private FetchSettings(FetchSettingsBuilder builder) {
        this.fetchTimeout = builder.fetchTimeout;
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }

    public long getFetchTimeout() {
        return fetchTimeout;
    }

    public long getMinimumFetchInterval() {
        return minimumFetchInterval;
    }

    public static class FetchSettingsBuilder {

        public FetchSettingsBuilder() {}

        /**
         * Unless a setter overrides them, the timeout is 60 and the interval comes from ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS.
         */
        private long fetchTimeout = 60;
        private long minimumFetchInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

        /**
         * Each call returns a new instance, so one builder can build several.
         */
        public FetchSettings build() {
            return new FetchSettings(this);
        }

        public FetchSettingsBuilder setFetchTimeout(long fetchTimeout) {
            // Zero passes; a negative value such as -5 throws IllegalArgumentException and leaves
            // the earlier timeout in place.
            if (fetchTimeout < 0) {
                throw new IllegalArgumentException(
                        String.format(
                                "Fetch connection timeout has to be a non-negative number. %d is an invalid argument",
                                fetchTimeout));
            }

            this.fetchTimeout = fetchTimeout;
            return this;
        }

        /**
         * Same rule as the timeout: zero is accepted, negatives throw before the field changes,
         * and the builder itself is returned for chaining.
         */
        public FetchSettingsBuilder setMinimumFetchInterval(long minimumInterval) {
            if (minimumInterval < 0) {
                throw new IllegalArgumentException(
                        "Minimum interval between fetches has to be a non-negative number. "
                                + minimumInterval
                                + " is an invalid argument");
            }

            this.minimumFetchInterval = minimumInterval;
            return this;
        }
    }
}
