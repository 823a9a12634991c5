/*
 * Dagger Android injector interface with a nested factory, adding no members.
 */
package app.maps;

import dagger.android.AndroidInjector;

public interface UserMapSubcomponentK extends AndroidInjector {

  public interface UserMapSubcomponentKBuilder extends AndroidInjector.Factory {
  }
}
