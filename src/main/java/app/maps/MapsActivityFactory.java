package app.maps;

import eu.syrelio.features.maps.MapsActivity;
import eu.syrelio.features.maps.UserMapFragment;

import q7.h_2;

public final class MapsActivityFactory implements q7.e_2 {

  private final MapsActivityResolver resolver;
  private final db.a_2 provider;

  public MapsActivityFactory(MapsActivityResolver mapsActivityResolver, db.a_2 userMapFragment) {
    this.resolver = mapsActivityResolver;
    this.provider = userMapFragment;
  }

  public static MapsActivity provideMapsActivity(MapsActivityResolver instance, UserMapFragment fragment) {
    return (MapsActivity) h_2.f(instance.getMapsActivity(fragment));
  }

  public static MapsActivityFactory create(MapsActivityResolver resolver, db.a_2 provider) {
    return new MapsActivityFactory(resolver, provider);
  }

  @Override
  public MapsActivity get() {
    // Resolves the fragment from the provider on each call, then asks the resolver for its
    // activity.
    return provideMapsActivity(this.resolver, (UserMapFragment) this.provider.get());
  }
}
