/*
 * Provides the map relay for a maps activity by asking the resolver. The static provider throws
 * when the resolver returns null.
 */
package app.maps;

import eu.syrelio.features.maps.MapsActivity;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ActiveOrderProvider implements Factory {

  public static MapSingleRelay provideActivity(MapsActivityResolver instance, MapsActivity mapsActivity) {
    return (MapSingleRelay) Preconditions.checkNotNullFromProvides(instance.getMapHolder(mapsActivity));
  }
}
