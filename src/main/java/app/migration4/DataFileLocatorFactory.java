/*
 * Dagger factory that pulls a Context from the provider on each get() and builds a new
 * DefaultDataFileLocator, caching nothing. newInstance builds one directly from a Context without
 * the provider.
 */
package app.migration4;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DataFileLocatorFactory implements Factory {
    private final Provider applicationContext;

    public DataFileLocatorFactory(Provider applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static DataFileLocatorFactory create(Provider applicationContext) {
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
