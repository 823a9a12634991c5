/*
 * Dagger Android injector type with its nested factory-style Builder interface.
 */
package app.bookmarks;

import dagger.android.AndroidInjector;

public interface BookmarkSubcomponent extends AndroidInjector {
    interface Builder extends AndroidInjector.Factory { }
}
