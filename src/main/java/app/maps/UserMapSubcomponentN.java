/*
 * Dagger Android injector interface with a nested factory, adding no members.
 */
package app.maps;

import dagger.android.AndroidInjector;

public interface UserMapSubcomponentN extends AndroidInjector {

  public interface UserMapSubcomponentNBuilder extends AndroidInjector.Factory {
  }
}
