/*
 * Dagger Android injector interface with a nested factory, adding no members.
 */
package app.maps;

import dagger.android.AndroidInjector;

public interface UserMapSubcomponentJ extends AndroidInjector {

  public interface UserMapSubcomponentJBuilder extends AndroidInjector.Factory {
  }
}
