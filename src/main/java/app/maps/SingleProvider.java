package app.maps;

import io.reactivex.Single;

import q7.h_2;

public abstract class SingleProvider implements q7.e_2 {

  /**
   * Asks the resolver for the map Single of the given relay.
   */
  public static Single provideSingle(MapsActivityResolver instance, MapSingleRelay mapSingleRelay) {
    return (Single) h_2.f(instance.observeMap(mapSingleRelay));
  }
}
