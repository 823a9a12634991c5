/*
 * Dagger Android injector interface with a nested factory, adding no members.
 */
package app.maps;

import dagger.android.AndroidInjector;

public interface MapSubcomponentV extends AndroidInjector {

  public interface MapSubcomponentVBuilder extends AndroidInjector.Factory {
  }
}
