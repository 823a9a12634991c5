/*
 * Dagger AndroidInjector subtype whose Builder extends AndroidInjector.Factory.
 */
package app.injection;

import dagger.android.AndroidInjector;

public interface PermissionDialogSubcomponent extends AndroidInjector {
    interface Builder extends AndroidInjector.Factory { }
}
