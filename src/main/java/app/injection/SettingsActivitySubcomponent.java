/*
 * Dagger Android injector type with its nested factory-style Builder interface.
 */
package app.injection;

import dagger.android.AndroidInjector;

public interface SettingsActivitySubcomponent extends AndroidInjector {
    interface Builder extends AndroidInjector.Factory { }
}
