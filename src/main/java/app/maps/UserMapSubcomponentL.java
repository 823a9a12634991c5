/*
 * Dagger Android injector interface with a nested factory, adding no members.
 */
package app.maps;

import dagger.android.AndroidInjector;

public interface UserMapSubcomponentL extends AndroidInjector {

  public interface UserMapSubcomponentLBuilder extends AndroidInjector.Factory {
  }
}
