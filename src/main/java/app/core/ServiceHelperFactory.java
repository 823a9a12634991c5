/*
 * Dagger factory for ServiceHelper whose get builds a new instance on every call. The factory
 * itself is one instance, created when the nested holder class is first used.
 */
package app.core;

import dagger.internal.Factory;

public final class ServiceHelperFactory implements Factory {

    @Override
    public ServiceHelper get() {
        return createServiceHelper();
    }

    public static ServiceHelperFactory instance() {
        return ServiceHelperFactory.SingletonHolder.instance;
    }

    public static ServiceHelper createServiceHelper() {
        return new ServiceHelper();
    }

    private abstract static class SingletonHolder {
        private static final ServiceHelperFactory instance = new ServiceHelperFactory();
    }
}
