/*
 * Builds a base view model from a fetch function that narrows the backend order stream to a single
 * result and from the bookmark cache, then asks it to refresh as soon as construction is done.
 */
package app.base;

import app.network.BackendApi;

import kotlin.jvm.internal.Intrinsics;

public final class ApiCachedRepository extends BaseViewModel {
    private final BackendApi apiService;

    public ApiCachedRepository(BackendApi apiService, BookmarkCache cache) {
        super(new ApiSingleFactory(apiService), cache);
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(cache, "cache");
        this.apiService = apiService;
        ResetExtensionsKt.clearAll(this);
    }


}
