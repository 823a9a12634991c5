/*
 * Dagger factory that builds a PlatformAddressGeocoder from the injected Context. get creates a
 * new instance on each call, and the static create and createGeocoder helpers build the factory or
 * the geocoder directly.
 */
package geocoding2;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PlatformAddressGeocoderProvider implements Factory<PlatformAddressGeocoder> {
  private final Provider<Context> contextProvider;

  public PlatformAddressGeocoderProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlatformAddressGeocoder get() {
    return createGeocoder(contextProvider.get());
  }

  public static PlatformAddressGeocoderProvider create(Provider<Context> contextProvider) {
    return new PlatformAddressGeocoderProvider(contextProvider);
  }

  public static PlatformAddressGeocoder createGeocoder(Context context) {
    return new PlatformAddressGeocoder(context);
  }
}
