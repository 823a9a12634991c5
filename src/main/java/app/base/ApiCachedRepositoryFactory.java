/*
 * Dagger factory that takes a backend API and a bookmark cache from its providers on each get and
 * passes them to a new ApiCachedRepository. The static helpers build either the factory or the
 * repository directly, for callers that already hold the dependencies.
 */
package app.base;

import app.network.BackendApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiCachedRepositoryFactory implements Factory<ApiCachedRepository> {
    private final Provider<BackendApi> apiProvider;
    private final Provider<BookmarkCache> cacheProvider;

    public ApiCachedRepositoryFactory(Provider<BackendApi> apiProvider, Provider<BookmarkCache> cacheProvider) {
        this.apiProvider = apiProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public ApiCachedRepository get() {
        // Builds a new repository on every call; whether the API and cache instances are shared
        // depends only on what the providers return.
        return createApiCachedRepository(apiProvider.get(), cacheProvider.get());
    }

    public static ApiCachedRepositoryFactory create(Provider<BackendApi> apiProvider, Provider<BookmarkCache> cacheProvider) {
        return new ApiCachedRepositoryFactory(apiProvider, cacheProvider);
    }

    public static ApiCachedRepository createApiCachedRepository(BackendApi apiService, BookmarkCache cache) {
        return new ApiCachedRepository(apiService, cache);
    }
}
