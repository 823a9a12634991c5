/*
 * Dagger Android injector interface with a nested factory, adding no members.
 */
package app.maps;

import dagger.android.AndroidInjector;

public interface MapSubcomponentW extends AndroidInjector {

  public interface MapSubcomponentWBuilder extends AndroidInjector.Factory {
  }
}
