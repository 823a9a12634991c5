package app.maps;

import eu.syrelio.features.maps.MapsActivity;

import q7.h_2;

public abstract class ActiveOrderProvider implements q7.e_2 {

  /**
   * Asks the resolver for the map holder of the given activity.
   */
  public static MapSingleRelay provideActivity(MapsActivityResolver instance, MapsActivity mapsActivity) {
    return (MapSingleRelay) h_2.f(instance.getMapHolder(mapsActivity));
  }
}
