package app.migration4;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Dagger factory. Every get() creates a new DefaultDataFileLocator, using the context the provider
 * returns at that moment.
 */
public final class DataFileLocatorFactory implements Factory {
    private final db.a_2 applicationContext;

    public DataFileLocatorFactory(db.a_2 applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static DataFileLocatorFactory create(db.a_2 applicationContext) {
        return new DataFileLocatorFactory(applicationContext);
    }

    public static DefaultDataFileLocator newInstance(Context applicationContext) {
        return new DefaultDataFileLocator(applicationContext);
    }

    @Override
    public DefaultDataFileLocator get() {
        return newInstance((Context) this.applicationContext.get());
    }
}
