/*
 * Dagger Android injector interface with a nested factory, adding no members.
 */
package app.maps;

import dagger.android.AndroidInjector;

public interface MapSubcomponentH extends AndroidInjector {

  public interface MapSubcomponentHBuilder extends AndroidInjector.Factory {
  }
}
