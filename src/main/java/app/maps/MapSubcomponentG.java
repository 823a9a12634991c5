/*
 * Dagger Android injector interface with a nested factory, adding no members.
 */
package app.maps;

import dagger.android.AndroidInjector;

public interface MapSubcomponentG extends AndroidInjector {

  public interface MapSubcomponentGBuilder extends AndroidInjector.Factory {
  }
}
