package injection;

import android.net.Uri;

import app.network.BackendApi;
import db.a_2;
import j7.s_2;
import q7.e_2;
import q7.h_2;

/**
 * Provides the {@link BackendApi} instance.
 */
public final class ApiServiceProvider implements e_2 {
    /**
     * Provider that assembles the API service from its inputs on every get().
     */
    private final AppModule module;
    private final a_2 baseUrlProvider;
    private final a_2 okHttpProvider;
    private final a_2 moshiProvider;

    public ApiServiceProvider(AppModule module, a_2 baseUrlProvider, a_2 okHttpProvider, a_2 moshiProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
        this.okHttpProvider = okHttpProvider;
        this.moshiProvider = moshiProvider;
    }

    public static ApiServiceProvider create(AppModule module, a_2 baseUrlProvider, a_2 okHttp, a_2 moshiProvider) {
        return new ApiServiceProvider(module, baseUrlProvider, okHttp, moshiProvider);
    }

    /**
     * Static entry point so the module method can be called without a provider instance.
     */
    public static BackendApi provideApiService(AppModule module, Uri baseUrl, a_2 okHttp, s_2 moshi) {
        return (BackendApi) h_2.f(module.provideApiService(baseUrl, okHttp, moshi));
    }

    @Override
    public BackendApi get() {
        // The base URL and moshi are resolved now, but the client provider is passed through
        // unresolved; newCall only asks it for a client when a request runs.
        return provideApiService(module, (Uri) baseUrlProvider.get(), okHttpProvider, (s_2) moshiProvider.get());
    }
}
