package eu.syrelio;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;

/**
 * Injects activities, fragments and receivers through the injector factory registered for their
 * exact class. Factories come keyed by class or by class name; both are merged into one map keyed
 * by class name.
 */
public final class DispatchingInjector implements AndroidInjector<Object> {
    private final Map<String, Provider<AndroidInjector.Factory<?>>> injectorFactories;

    public DispatchingInjector(
            Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactoriesWithClassKeys,
            Map<String, Provider<AndroidInjector.Factory<?>>> injectorFactoriesWithStringKeys) {
        this.injectorFactories = mergeInjectorFactories(injectorFactoriesWithClassKeys, injectorFactoriesWithStringKeys);
    }

    /**
     * Class keys become their class names. A name given both ways keeps the class-keyed factory.
     */
    public static <V> Map<String, V> mergeInjectorFactories(Map<Class<?>, V> classKeyedMap, Map<String, V> stringKeyedMap) {
        Map<String, V> merged = new LinkedHashMap<>(stringKeyedMap);
        for (Map.Entry<Class<?>, V> entry : classKeyedMap.entrySet()) {
            merged.put(entry.getKey().getName(), entry.getValue());
        }
        return Collections.unmodifiableMap(merged);
    }

    /**
     * Injects the instance if a factory is registered for its class; returns whether it did.
     */
    @SuppressWarnings("unchecked")
    public boolean maybeInject(Object instance) {
        Provider<AndroidInjector.Factory<?>> factoryProvider = injectorFactories.get(instance.getClass().getName());
        if (factoryProvider == null) {
            return false;
        }
        AndroidInjector.Factory<Object> factory = (AndroidInjector.Factory<Object>) factoryProvider.get();
        AndroidInjector<Object> injector = factory.create(instance);
        if (injector == null) {
            throw new NullPointerException(factory.getClass().getCanonicalName() + ".create(I) should not return null.");
        }
        injector.inject(instance);
        return true;
    }

    @Override
    public void inject(Object instance) {
        if (!maybeInject(instance)) {
            throw new IllegalArgumentException("No injector factory bound for " + instance.getClass().getCanonicalName());
        }
    }
}
