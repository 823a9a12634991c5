/*
 * Dagger Android injector interface with a nested factory, adding no members.
 */
package app.maps;

import dagger.android.AndroidInjector;

public interface UserMapSubcomponentM extends AndroidInjector {

  public interface UserMapSubcomponentMBuilder extends AndroidInjector.Factory {
  }
}
