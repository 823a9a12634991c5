/*
 * Dagger Android injector interface with a nested factory, adding no members.
 */
package app.maps;

import dagger.android.AndroidInjector;

public interface MapSubcomponentO extends AndroidInjector {

  public interface MapSubcomponentOBuilder extends AndroidInjector.Factory {
  }
}
