/*
 * Dagger Android injector interface with a nested factory, adding no members.
 */
package app.maps;

import dagger.android.AndroidInjector;

public interface MapSubcomponentX extends AndroidInjector {

  public interface MapSubcomponentXBuilder extends AndroidInjector.Factory {
  }
}
