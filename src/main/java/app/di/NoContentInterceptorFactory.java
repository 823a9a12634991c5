/*
 * Dagger factory with a single lazily created instance that builds a new NoContentInterceptor on
 * every get.
 */
package app.di;

import dagger.internal.Factory;

public final class NoContentInterceptorFactory implements Factory {

    public static NoContentInterceptorFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static NoContentInterceptor provideNoContentInterceptor() {
        return new NoContentInterceptor();
    }

    @Override
    public NoContentInterceptor get() {
        return provideNoContentInterceptor();
    }

    /**
     * The holder class is loaded on the first getInstance call, so the JVM creates INSTANCE
     * exactly once and thread-safely without locking.
     */
    private static abstract class InstanceHolder {
        private static final NoContentInterceptorFactory INSTANCE = new NoContentInterceptorFactory();
    }
}
