/*
 * Static setters that assign the service fields of a BookmarksFragment from outside. Each setter
 * writes exactly one field, and setter names do not match the field they set, for example
 * setWidget assigns router.
 */
package eu.syrelio.features.menu.bookmarks;

import app.cache.ExpiringCache;

import app.network.BackendApi;

import app.user.UserViewModel;

public abstract class BookmarksFragmentInjector {
    public static void setWidget(BookmarksFragment bookmarksFragment, BackendApi taxiApiRouter) {
        bookmarksFragment.router = taxiApiRouter;
    }

    public static void setFirstService(BookmarksFragment bookmarksFragment, ExpiringCache localRepository) {
        bookmarksFragment.localSource = localRepository;
    }

    public static void setSecondService(BookmarksFragment bookmarksFragment, ExpiringCache bookmarkRemoteSource) {
        bookmarksFragment.remoteSource = bookmarkRemoteSource;
    }

    public static void setThirdService(BookmarksFragment bookmarksFragment, UserViewModel userViewModel) {
        bookmarksFragment.sessionManager = userViewModel;
    }
}
