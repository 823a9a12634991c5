package injection;

import android.content.Context;

import app.network2.LogoutInterceptor;
import app.network2.UserInterceptor;
import app.paymentcache.PaymentSettingsCacheInvalidationInterceptor;
import Xb.A_2;
import db.a_2;
import q7.e_2;
import q7.h_2;

/**
 * Provides the HTTP client extended with the user interceptors.
 */
public final class OkHttpClientProvider implements e_2 {
    /**
     * Provider for the intercepted client. Every get() resolves all five inputs and derives a new
     * client, so any sharing must come from how this provider is wrapped.
     */
    private final AppModule module;
    /**
     * Supplies the base client that the interceptors are added on top of.
     */
    private final a_2 okHttpProvider;
    private final a_2 contextProvider;
    private final a_2 userInterceptorProvider;
    private final a_2 logoutInterceptorProvider;
    private final a_2 paymentSettingsInterceptorProvider;

    public OkHttpClientProvider(AppModule module,
                                a_2 okHttpProvider,
                                a_2 contextProvider,
                                a_2 userInterceptorProvider,
                                a_2 logoutInterceptorProvider,
                                a_2 paymentSettingsInterceptorProvider) {
        this.module = module;
        this.okHttpProvider = okHttpProvider;
        this.contextProvider = contextProvider;
        this.userInterceptorProvider = userInterceptorProvider;
        this.logoutInterceptorProvider = logoutInterceptorProvider;
        this.paymentSettingsInterceptorProvider = paymentSettingsInterceptorProvider;
    }

    /**
     * Only forwards to the constructor; nothing is resolved until get().
     */
    public static OkHttpClientProvider create(AppModule module,
                                              a_2 okHttpProvider,
                                              a_2 contextProvider,
                                              a_2 userInterceptorProvider,
                                              a_2 logoutInterceptorProvider,
                                              a_2 paymentSettingsInterceptorProvider) {
        return new OkHttpClientProvider(module,
                okHttpProvider,
                contextProvider,
                userInterceptorProvider,
                logoutInterceptorProvider,
                paymentSettingsInterceptorProvider);
    }

    /**
     * Static entry point that derives the intercepted client from already-resolved inputs. The
     * interceptor order is fixed inside AppModule, not here.
     */
    public static A_2 provideOkHttpClient(AppModule module,
                                          A_2 okhttp,
                                          Context context,
                                          UserInterceptor userInterceptor,
                                          LogoutInterceptor logoutInterceptor,
                                          PaymentSettingsCacheInvalidationInterceptor paymentSettingsCacheInvalidationInterceptor) {
        return (A_2) h_2.f(module.provideOkHttpClient(okhttp,
                context,
                userInterceptor,
                logoutInterceptor,
                paymentSettingsCacheInvalidationInterceptor));
    }

    @Override
    public A_2 get() {
        // Each input is cast to the type the module method expects. A provider that returns
        // another type fails here with ClassCastException.
        return provideOkHttpClient(module,
                (A_2) okHttpProvider.get(),
                (Context) contextProvider.get(),
                (UserInterceptor) userInterceptorProvider.get(),
                (LogoutInterceptor) logoutInterceptorProvider.get(),
                (PaymentSettingsCacheInvalidationInterceptor) paymentSettingsInterceptorProvider.get());
    }

}
