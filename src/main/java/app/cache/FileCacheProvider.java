/*
 * Produces FileCacheFactory instances, taking the Moshi instance from an injected provider on each
 * createFactory call and pairing it with the given base directory supplier.
 */
package app.cache;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;

import java.util.function.Supplier;

public final class FileCacheProvider {
  private final Provider factory;

  @SuppressWarnings("WeakerAccess")
  public FileCacheProvider(Provider factory) {
    this.factory = factory;
  }

  public static FileCacheProvider of(final Provider factory) {
    return new FileCacheProvider(factory);
  }

  @SuppressWarnings("WeakerAccess")
  public static FileCacheFactory create(final Moshi moshi, final Supplier baseDirSupplier) {
    return new FileCacheFactory(moshi, baseDirSupplier);
  }

  @SuppressWarnings("unchecked")
  public FileCacheFactory createFactory(final Supplier baseDirSupplier) {
    // The provider must supply a Moshi; anything else fails the cast with ClassCastException.
    final Moshi moshi = (Moshi)factory.get();
    return create(moshi, baseDirSupplier);
  }
}
