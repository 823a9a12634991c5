/*
 * Dagger factory that yields the BackendApi. get resolves the base URL and Moshi from their
 * providers and hands them to AppModule.provideApiService, together with the unresolved HTTP
 * client provider. That method builds a new Retrofit service on every call.
 */
package injection;

import android.net.Uri;

import app.network.BackendApi;
import javax.inject.Provider;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the {@link BackendApi} instance.
 */
public final class ApiServiceProvider implements Factory {
    private final AppModule module;
    private final Provider baseUrlProvider;
    private final Provider okHttpProvider;
    private final Provider moshiProvider;

    public ApiServiceProvider(AppModule module, Provider baseUrlProvider, Provider okHttpProvider, Provider moshiProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
        this.okHttpProvider = okHttpProvider;
        this.moshiProvider = moshiProvider;
    }

    public static ApiServiceProvider create(AppModule module, Provider baseUrlProvider, Provider okHttp, Provider moshiProvider) {
        return new ApiServiceProvider(module, baseUrlProvider, okHttp, moshiProvider);
    }

    public static BackendApi provideApiService(AppModule module, Uri baseUrl, Provider okHttp, Moshi moshi) {
        // checkNotNullFromProvides throws if the module returns null, so callers never receive a
        // null service.
        return (BackendApi) Preconditions.checkNotNullFromProvides(module.provideApiService(baseUrl, okHttp, moshi));
    }

    @Override
    public BackendApi get() {
        // The OkHttp provider is passed unresolved, so the client is looked up only when a request
        // is made, not when the service is built.
        return provideApiService(module, (Uri) baseUrlProvider.get(), okHttpProvider, (Moshi) moshiProvider.get());
    }
}
