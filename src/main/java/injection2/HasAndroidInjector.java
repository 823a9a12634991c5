/*
 * Supplies the injector that AndroidInjectionHelper applies to activities and receivers.
 */
package injection2;

import dagger.android.AndroidInjector;

public interface HasAndroidInjector {

    AndroidInjector androidInjector();
}
