package injection;

import db.a_2;
import eu.syrelio.DispatchingInjector;

import java.util.Map;

import tb.n_2;

/**
 * Maps each class name to its injector factory. Both key styles are merged into one map up front,
 * so one lookup serves both.
 */
public final class InjectorRegistry {
    private final Map injectors;

    public InjectorRegistry(
            Map injectorFactoriesWithClassKeys,
            Map injectorFactoriesWithStringKeys) {
        n_2.f(injectorFactoriesWithClassKeys, "injectorFactoriesWithClassKeys");
        n_2.f(injectorFactoriesWithStringKeys, "injectorFactoriesWithStringKeys");
        injectors = DispatchingInjector.mergeInjectorFactories(injectorFactoriesWithClassKeys, injectorFactoriesWithStringKeys);
    }

    public final a_2 injectorFor(Object instance) {
        n_2.f(instance, "instance");
        // Keyed by the exact runtime class name, so a subclass does not match its parent's entry.
        return (a_2) injectors.get(instance.getClass().getName());
    }

}
