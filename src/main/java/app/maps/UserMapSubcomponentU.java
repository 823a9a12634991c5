/*
 * Dagger Android injector interface with a nested factory, adding no members.
 */
package app.maps;

import dagger.android.AndroidInjector;

public interface UserMapSubcomponentU extends AndroidInjector {

  public interface UserMapSubcomponentUBuilder extends AndroidInjector.Factory {
  }
}
