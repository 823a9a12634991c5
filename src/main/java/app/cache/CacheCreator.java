package app.cache;

import java.util.function.Supplier;

import inject.CacheFactory;
import inject.ProviderWrapper;

@SuppressWarnings("WeakerAccess")
public final class CacheCreator implements FileCacheFactory.Creator {
  private final FileCacheProvider factory;

  CacheCreator(final FileCacheProvider factory) {
    this.factory = factory;
  }

  @SuppressWarnings("unused")
  public static CacheFactory createProvider(final FileCacheProvider factory) {
    return ProviderWrapper.of(new CacheCreator(factory));
  }

  @SuppressWarnings("unused")
  @Override
  public FileCacheFactory create(final Supplier baseDirSupplier) {
    return factory.createFactory(baseDirSupplier);
  }
}
