/*
 * Merges injector providers keyed by class and by string into one map when constructed. It then
 * hands back the provider registered under an object's runtime class name.
 */
package injection;

import javax.inject.Provider;
import eu.syrelio.DispatchingInjector;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class InjectorRegistry {
    private final Map injectors;

    public InjectorRegistry(
            Map injectorFactoriesWithClassKeys,
            Map injectorFactoriesWithStringKeys) {
        Intrinsics.checkNotNullParameter(injectorFactoriesWithClassKeys, "injectorFactoriesWithClassKeys");
        Intrinsics.checkNotNullParameter(injectorFactoriesWithStringKeys, "injectorFactoriesWithStringKeys");
        injectors = DispatchingInjector.mergeInjectorFactories(injectorFactoriesWithClassKeys, injectorFactoriesWithStringKeys);
    }

    public final Provider injectorFor(Object instance) {
        Intrinsics.checkNotNullParameter(instance, "instance");
        // Looks up the exact runtime class name, such as "a.b.Foo$Bar" for a nested class, so a
        // subclass needs its own entry; Map.get yields null when none matches.
        return (Provider) injectors.get(instance.getClass().getName());
    }

}
