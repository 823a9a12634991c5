/*
 * Dagger factory that builds a new ConnectivityObserver from the injected Context on each get()
 * call; nothing is cached between calls.
 */
package app.validation;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class InternetConnectionFactory implements Factory<ConnectivityObserver> {

    private final Provider<Context> contextProvider;

    public InternetConnectionFactory(
            Provider<Context> contextProvider
    ) {
        this.contextProvider =  contextProvider;
    }

    public static InternetConnectionFactory of(
            Provider<Context> contextProvider
    ) {
        return new InternetConnectionFactory(contextProvider);
    }

    /**
     * get() goes through this method, so both paths construct the observer the same way.
     */
    public static ConnectivityObserver create(
            Context context
    ) {
        return new ConnectivityObserver(context);
    }

    @Override
    public ConnectivityObserver get() {
        // The Context is taken from its provider on every call, not at construction.
        return InternetConnectionFactory.create(contextProvider.get());
    }
}
