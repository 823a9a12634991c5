/*
 * Declares an Android injector subcomponent with a nested factory type that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface AndroidSubcomponent extends AndroidInjector {

    interface AndroidSubcomponentBuilder extends AndroidInjector.Factory {
    }
}
