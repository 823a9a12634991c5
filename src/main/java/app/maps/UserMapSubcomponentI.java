/*
 * Dagger Android injector interface with a nested factory, adding no members.
 */
package app.maps;

import dagger.android.AndroidInjector;

public interface UserMapSubcomponentI extends AndroidInjector {

  public interface UserMapSubcomponentIBuilder extends AndroidInjector.Factory {
  }
}
