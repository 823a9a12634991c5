/*
 * Adapts a FileCacheProvider to the FileCacheFactory.Creator interface, so a FileCacheFactory can
 * be built for a base directory supplied at call time; createProvider wraps one such creator as a
 * fixed-instance Dagger provider.
 */
package app.cache;

import java.util.function.Supplier;

import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

@SuppressWarnings("WeakerAccess")
public final class CacheCreator implements FileCacheFactory.Creator {
  private final FileCacheProvider factory;

  CacheCreator(final FileCacheProvider factory) {
    this.factory = factory;
  }

  @SuppressWarnings("unused")
  public static Provider createProvider(final FileCacheProvider factory) {
    return InstanceFactory.create(new CacheCreator(factory));
  }

  @SuppressWarnings("unused")
  @Override
  public FileCacheFactory create(final Supplier baseDirSupplier) {
    // Each call builds a new FileCacheFactory through the provider.
    return factory.createFactory(baseDirSupplier);
  }
}
