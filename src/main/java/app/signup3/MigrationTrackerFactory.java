package app.signup3;

import app.prefs.MigrationPreferences;
import db.a_2;
import q7.e_2;

/**
 * Creates a new MigrationTracker on every get() call. Each tracker therefore keeps its own slider
 * end flag.
 */
public final class MigrationTrackerFactory implements e_2<MigrationTracker> {
    private final a_2<MigrationPreferences> preferencesProvider;

    public MigrationTrackerFactory(a_2<MigrationPreferences> provider) {
        this.preferencesProvider = provider;
    }

    public static MigrationTrackerFactory create(a_2<MigrationPreferences> provider) {
        return new MigrationTrackerFactory(provider);
    }

    public static MigrationTracker createTracker(MigrationPreferences migrationPreferences) {
        return new MigrationTracker(migrationPreferences);
    }

    @Override
    public MigrationTracker get() {
        return createTracker(this.preferencesProvider.get());
    }
}
