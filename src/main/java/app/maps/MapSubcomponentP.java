/*
 * Dagger Android injector interface with a nested factory, adding no members.
 */
package app.maps;

import dagger.android.AndroidInjector;

public interface MapSubcomponentP extends AndroidInjector {

  public interface MapSubcomponentPBuilder extends AndroidInjector.Factory {
  }
}
