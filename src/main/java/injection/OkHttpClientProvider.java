/*
 * Dagger factory that yields the app's HTTP client. get resolves the base client, the context and
 * three interceptors from their providers. It passes them to AppModule.provideOkHttpClient, which
 * derives a client carrying a body-hash interceptor followed by those three. Every get call
 * resolves all providers again and builds a new derived client, though it shares the base client's
 * connection pool. The static provideOkHttpClient accepts ready objects and skips the providers.
 */
package injection;

import android.content.Context;

import app.network2.LogoutInterceptor;
import app.network2.UserInterceptor;
import app.paymentcache.PaymentSettingsCacheInvalidationInterceptor;
import okhttp3.OkHttpClient;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the HTTP client extended with the user interceptors.
 */
public final class OkHttpClientProvider implements Factory {
    private final AppModule module;
    private final Provider okHttpProvider;
    private final Provider contextProvider;
    private final Provider userInterceptorProvider;
    private final Provider logoutInterceptorProvider;
    /**
     * Supplies the PaymentSettingsCacheInvalidationInterceptor, cast to that type in get.
     */
    private final Provider paymentSettingsInterceptorProvider;

    public OkHttpClientProvider(AppModule module,
                                Provider okHttpProvider,
                                Provider contextProvider,
                                Provider userInterceptorProvider,
                                Provider logoutInterceptorProvider,
                                Provider paymentSettingsInterceptorProvider) {
        this.module = module;
        this.okHttpProvider = okHttpProvider;
        this.contextProvider = contextProvider;
        this.userInterceptorProvider = userInterceptorProvider;
        this.logoutInterceptorProvider = logoutInterceptorProvider;
        this.paymentSettingsInterceptorProvider = paymentSettingsInterceptorProvider;
    }

    public static OkHttpClientProvider create(AppModule module,
                                              Provider okHttpProvider,
                                              Provider contextProvider,
                                              Provider userInterceptorProvider,
                                              Provider logoutInterceptorProvider,
                                              Provider paymentSettingsInterceptorProvider) {
        return new OkHttpClientProvider(module,
                okHttpProvider,
                contextProvider,
                userInterceptorProvider,
                logoutInterceptorProvider,
                paymentSettingsInterceptorProvider);
    }

    public static OkHttpClient provideOkHttpClient(AppModule module,
                                          OkHttpClient okhttp,
                                          Context context,
                                          UserInterceptor userInterceptor,
                                          LogoutInterceptor logoutInterceptor,
                                          PaymentSettingsCacheInvalidationInterceptor paymentSettingsCacheInvalidationInterceptor) {
        // Throws if the module returns null, so a missing client shows up here instead of at the
        // first request.
        return (OkHttpClient) Preconditions.checkNotNullFromProvides(module.provideOkHttpClient(okhttp,
                context,
                userInterceptor,
                logoutInterceptor,
                paymentSettingsCacheInvalidationInterceptor));
    }

    @Override
    public OkHttpClient get() {
        // Each cast fails with a ClassCastException if a provider yields another type. The
        // interceptors run in the order AppModule adds them, regardless of the order they are
        // passed here.
        return provideOkHttpClient(module,
                (OkHttpClient) okHttpProvider.get(),
                (Context) contextProvider.get(),
                (UserInterceptor) userInterceptorProvider.get(),
                (LogoutInterceptor) logoutInterceptorProvider.get(),
                (PaymentSettingsCacheInvalidationInterceptor) paymentSettingsInterceptorProvider.get());
    }

}
