package app.core;

import q7.e_2;

public final class ServiceHelperFactory implements e_2 {

    @Override
    public ServiceHelper get() {
        // Each call builds a new ServiceHelper; only the factory is a single, lazily created
        // instance.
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
