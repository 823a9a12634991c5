/*
 * Injects the map Single into a MapBaseFragment by assigning its field.
 */
package app.maps;

import eu.syrelio.features.maps.MapBaseFragment;

import io.reactivex.Single;

public abstract class MapFragmentInjector {

  public static void injectSingle(MapBaseFragment instance, Single map) {
    instance.map = map;
  }
}
