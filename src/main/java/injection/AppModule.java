package injection;

import Xb.A_2;
import Xb.C_2;
import Xb.e_2;
import adapters.LocalDateConverterFactory;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import app.branetec.JsonQueryConverterFactory;
import app.cache.FileCacheFactory;
import app.converter.AsJsonConverterFactory;
import app.converter.UseJsonNameConverterFactory;
import app.network.BackendApi;
import app.network.RetrofitErrorHandlerFactory;
import app.network2.BodyHashInterceptor;
import app.network2.LogoutInterceptor;
import app.network2.UserInterceptor;
import app.paymentcache.PaymentSettingsCacheInvalidationInterceptor;
import db.a_2;
import eu.syrelio.api.adapter.AddressAdapter;
import j7.s_2;
import java.io.File;
import rc.t_2;
import retrofit.rxjava.g_2;
import tb.n_2;

public final class AppModule {

    /**
     * Calls get() on the client provider for every request, so the client is resolved when a call
     * is made, not when the service is built.
     */
    private static e_2 newCall(final a_2 okHttp, final C_2 it) {
        return ((A_2) okHttp.get()).a(it);
    }

    /**
     * One cache subfolder per user, e.g. user id "42" gives <cacheDir>/42, which keeps users'
     * cached files apart.
     */
    private static File userCacheDir(final Context context, final String userId) {
        return new File(context.getCacheDir(), userId);
    }

    /**
     * Builds the API service on the base URL. The call factory takes the client provider rather
     * than a client, so building the service does not build the client.
     */
    public final BackendApi provideApiService(final Uri baseUrl, final a_2 okHttp, final s_2 moshi) {
        n_2.f(baseUrl, "baseUrl");
        n_2.f(okHttp, "okHttp");
        n_2.f(moshi, "moshi");
        // Converter factories are registered in this order, with the query and date converters
        // ahead of the general moshi one; keep the order when adding another.
        Object service = (new t_2.b_2())
                .d(baseUrl.toString())
                .f(it -> newCall(okHttp, it))
                .b(new JsonQueryConverterFactory(moshi))
                .b(new LocalDateConverterFactory())
                .b(tc.a_2.f(moshi))
                .b(UseJsonNameConverterFactory.Companion.create())
                .b(AsJsonConverterFactory.Companion.create(moshi))
                .a(RetrofitErrorHandlerFactory.create())
                .a(g_2.d())
                .e().b(BackendApi.class);
        n_2.e(service, "create(...)");
        return (BackendApi)service;
    }

    public final A_2 provideOkHttpClient(
            final A_2 okhttp,
            final Context context,
            final UserInterceptor userInterceptor,
            final LogoutInterceptor logoutInterceptor,
            final PaymentSettingsCacheInvalidationInterceptor paymentSettingsCacheInvalidationInterceptor) {
        n_2.f(okhttp, "okhttp");
        n_2.f(context, "context");
        n_2.f(userInterceptor, "userInterceptor");
        n_2.f(logoutInterceptor, "logoutInterceptor");
        n_2.f(paymentSettingsCacheInvalidationInterceptor, "paymentSettingsCacheInvalidationInterceptor");
        // A fresh BodyHashInterceptor is created here and not injected. The four interceptors are
        // added in this order on top of the injected client.
        return okhttp.z().a(new BodyHashInterceptor()).a(userInterceptor).a(logoutInterceptor).a(paymentSettingsCacheInvalidationInterceptor).c();
    }

    public final FileCacheFactory provideFileCache(final Context context, final String userId, final FileCacheFactory.Creator fileCacheFactoryFactory) {
        n_2.f(context, "context");
        n_2.f(userId, "userId");
        n_2.f(fileCacheFactoryFactory, "fileCacheFactoryFactory");
        // The directory is passed as a lambda, so it is only computed when the creator asks for
        // it.
        return fileCacheFactoryFactory.create(() -> userCacheDir(context, userId));
    }

    public final s_2 provideMoshi(final s_2 moshi, final AddressAdapter addressAdapter) {
        n_2.f(moshi, "moshi");
        n_2.f(addressAdapter, "addressAdapter");
        s_2 result = moshi.i().b(addressAdapter).e();
        n_2.e(result, "build(...)");
        return result;
    }

    public final SharedPreferences provideUserPreferences(final Context context, final String userId) {
        n_2.f(context, "context");
        n_2.f(userId, "userId");
        // One preferences file per user, e.g. "user-42"; mode 0 is Context.MODE_PRIVATE.
        SharedPreferences preferences = context.getSharedPreferences("user-" + userId, 0);
        n_2.e(preferences, "getSharedPreferences(...)");
        return preferences;
    }
}
