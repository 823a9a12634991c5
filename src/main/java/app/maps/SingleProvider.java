/*
 * Supplies the map Single by asking the resolver to observe the given relay. A null result throws.
 */
package app.maps;

import io.reactivex.Single;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class SingleProvider implements Factory {

  public static Single provideSingle(MapsActivityResolver instance, MapSingleRelay mapSingleRelay) {
    return (Single) Preconditions.checkNotNullFromProvides(instance.observeMap(mapSingleRelay));
  }
}
