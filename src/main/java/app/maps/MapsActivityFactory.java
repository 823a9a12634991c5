/*
 * Dagger factory that supplies a MapsActivity by asking the resolver for the activity of the user
 * map fragment taken from the provider. Each get call reads the provider anew and throws when the
 * resolver returns null. The static methods let callers use it without holding an instance.
 */
package app.maps;

import eu.syrelio.features.maps.MapsActivity;
import eu.syrelio.features.maps.UserMapFragment;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MapsActivityFactory implements Factory {

  private final MapsActivityResolver resolver;
  private final Provider provider;

  public MapsActivityFactory(MapsActivityResolver mapsActivityResolver, Provider userMapFragment) {
    this.resolver = mapsActivityResolver;
    this.provider = userMapFragment;
  }

  public static MapsActivity provideMapsActivity(MapsActivityResolver instance, UserMapFragment fragment) {
    return (MapsActivity) Preconditions.checkNotNullFromProvides(instance.getMapsActivity(fragment));
  }

  public static MapsActivityFactory create(MapsActivityResolver resolver, Provider provider) {
    return new MapsActivityFactory(resolver, provider);
  }

  @Override
  public MapsActivity get() {
    return provideMapsActivity(this.resolver, (UserMapFragment) this.provider.get());
  }
}
