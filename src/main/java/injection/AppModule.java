/*
 * Builds the network, JSON, cache and preference objects served by the dependency graph. Each
 * method first checks its arguments and fails fast with an exception naming the first null one.
 * Each then returns a freshly built object, and no state is kept between calls. The user-specific
 * methods key their output by the user id string.
 */
package injection;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;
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
import javax.inject.Provider;
import eu.syrelio.api.adapter.AddressAdapter;
import com.squareup.moshi.Moshi;
import java.io.File;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class AppModule {

    /**
     * Resolves the client from the provider on each request, so Retrofit holds no client of its
     * own.
     */
    private static Call newCall(final Provider okHttp, final Request it) {
        return ((OkHttpClient) okHttp.get()).newCall(it);
    }

    /**
     * Per-user subdirectory of the app cache directory; for userId "42" this is the child "42" of
     * getCacheDir().
     */
    private static File userCacheDir(final Context context, final String userId) {
        return new File(context.getCacheDir(), userId);
    }

    public final BackendApi provideApiService(final Uri baseUrl, final Provider okHttp, final Moshi moshi) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(okHttp, "okHttp");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Retrofit tries converter factories in the order added and uses the first that returns a
        // converter, so the query and date factories get first chance at a type before Moshi.
        // Likewise, the error-handling call adapter is tried before the RxJava one, which runs
        // calls asynchronously.
        Object service = (new Retrofit.Builder())
                .baseUrl(baseUrl.toString())
                .callFactory(it -> newCall(okHttp, it))
                .addConverterFactory(new JsonQueryConverterFactory(moshi))
                .addConverterFactory(new LocalDateConverterFactory())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addConverterFactory(UseJsonNameConverterFactory.Factory.create())
                .addConverterFactory(AsJsonConverterFactory.Factory.create(moshi))
                .addCallAdapterFactory(RetrofitErrorHandlerFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build().create(BackendApi.class);
        Intrinsics.checkNotNullExpressionValue(service, "create(...)");
        return (BackendApi)service;
    }

    public final OkHttpClient provideOkHttpClient(
            final OkHttpClient okhttp,
            final Context context,
            final UserInterceptor userInterceptor,
            final LogoutInterceptor logoutInterceptor,
            final PaymentSettingsCacheInvalidationInterceptor paymentSettingsCacheInvalidationInterceptor) {
        Intrinsics.checkNotNullParameter(okhttp, "okhttp");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userInterceptor, "userInterceptor");
        Intrinsics.checkNotNullParameter(logoutInterceptor, "logoutInterceptor");
        Intrinsics.checkNotNullParameter(paymentSettingsCacheInvalidationInterceptor, "paymentSettingsCacheInvalidationInterceptor");
        // newBuilder keeps the base client's settings and shares its connection pool. Application
        // interceptors run in the order added, so BodyHashInterceptor sees each request first and
        // each response last.
        return okhttp.newBuilder().addInterceptor(new BodyHashInterceptor()).addInterceptor(userInterceptor).addInterceptor(logoutInterceptor).addInterceptor(paymentSettingsCacheInvalidationInterceptor).build();
    }

    public final FileCacheFactory provideFileCache(final Context context, final String userId, final FileCacheFactory.Creator fileCacheFactoryFactory) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(fileCacheFactoryFactory, "fileCacheFactoryFactory");
        // The directory is handed over as a lambda, so the File is built only when the created
        // cache calls it.
        return fileCacheFactoryFactory.create(() -> userCacheDir(context, userId));
    }

    public final Moshi provideMoshi(final Moshi moshi, final AddressAdapter addressAdapter) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Intrinsics.checkNotNullParameter(addressAdapter, "addressAdapter");
        // Builds a derived Moshi that adds addressAdapter to the given instance's adapters; the
        // passed Moshi itself is immutable and unchanged.
        Moshi result = moshi.newBuilder().add(addressAdapter).build();
        Intrinsics.checkNotNullExpressionValue(result, "build(...)");
        return result;
    }

    public final SharedPreferences provideUserPreferences(final Context context, final String userId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userId, "userId");
        // Mode 0 is Context.MODE_PRIVATE; userId "42" opens the file "user-42", so each user gets
        // a separate preferences file.
        SharedPreferences preferences = context.getSharedPreferences("user-" + userId, 0);
        Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(...)");
        return preferences;
    }
}
