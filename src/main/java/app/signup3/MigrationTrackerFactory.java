/*
 * Dagger factory that creates a new MigrationTracker on each get() call, taking
 * MigrationPreferences from its provider at that moment. createTracker() is the static path for
 * callers that already hold the preferences.
 */
package app.signup3;

import app.prefs.MigrationPreferences;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class MigrationTrackerFactory implements Factory<MigrationTracker> {
    private final Provider<MigrationPreferences> preferencesProvider;

    public MigrationTrackerFactory(Provider<MigrationPreferences> provider) {
        this.preferencesProvider = provider;
    }

    public static MigrationTrackerFactory create(Provider<MigrationPreferences> provider) {
        return new MigrationTrackerFactory(provider);
    }

    public static MigrationTracker createTracker(MigrationPreferences migrationPreferences) {
        return new MigrationTracker(migrationPreferences);
    }

    @Override
    public MigrationTracker get() {
        // Each call yields a distinct tracker, so trackers obtained here do not share the
        // in-memory slider-end guard.
        return createTracker(this.preferencesProvider.get());
    }
}
