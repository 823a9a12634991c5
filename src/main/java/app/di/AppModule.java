/*
 * Supplies the app's networking stack and platform services as plain provider methods. A base URI
 * from stored settings is normalised for Retrofit, an OkHttp client is built with a fixed set of
 * application and network interceptors, and a second client is derived from it by adding two more
 * application interceptors. Retrofit then resolves its client lazily through a Provider and is
 * configured with a fixed order of converter and call-adapter factories, and the signup API is
 * created from it. A separate ApiComponent built from the same URI, client and Moshi yields the
 * route finder and geocoder. Other methods supply the phone number utility, file cache factories,
 * the payments client and the messaging service.
 */
package app.di;

import app.converter.AsJsonConverterFactory;
import adapters.LocalDateConverterFactory;
import android.content.Context;
import android.net.Uri;
import app.branetec.JsonQueryConverterFactory;
import app.branetec.RequestSigner;
import app.branetec.SigningInterceptor;
import app.branding2.BrandingRepository;
import app.cache.FileCacheFactory;
import app.cache.SnapshotCache;
import app.converter.UseJsonNameConverterFactory;
import app.core.ResourceHelper;
import app.core.Strings;
import app.messaging.Messaging;
import app.messaging.MessagingListener;
import app.messaging.MessagingService;
import app.network.RetrofitErrorHandlerFactory;
import app.network.SignUpApi;
import app.network.Tls12SocketFactory;
import app.network2.ApiInterceptor;
import app.network2.BodyHashInterceptor;
import app.network2.LocationHeaderInterceptor;
import app.network2.UserAgentInterceptor;
import app.prefs.AppStorage;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.squareup.moshi.Moshi;
import eu.syrelio.common.brandingconfig.BrandingData;
import java.time.Duration;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import routing.ApiComponent;
import routing.ApiComponentFactory;
import routing.Geocoder2;
import routing.RouteFinder;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class AppModule {

    /**
     * Returns the library's process-wide PhoneNumberUtil singleton, so every injection site shares
     * one instance.
     */
    public PhoneNumberUtil providePhoneNumberUtil() {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        Intrinsics.checkNotNullExpressionValue(util, "getInstance(...)");
        return util;
    }

    /**
     * Reads the APP_SETTING string resource through ResourceHelper using the injected context.
     */
    public String provideAppSetting(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return ResourceHelper.getString(context, Strings.APP_SETTING);
    }

    /**
     * Normalises the stored base URI so relative endpoint paths resolve beneath it rather than
     * replacing its last segment.
     */
    public Uri provideBaseUri(AppStorage prefs) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        Uri baseUri = prefs.getBaseUri();
        String uriString = baseUri.toString();
        Intrinsics.checkNotNullExpressionValue(uriString, "toString(...)");
        // Retrofit requires the base URL to end with a slash
        if (StringsKt.endsWith(uriString, '/', false)) {
            return baseUri;
        }
        // For example, a stored URI ending in "/api" is re-parsed from its string plus a slash and
        // comes back ending in "/api/", while one already ending in "/api/" is returned unchanged.
        Uri endsWithSlash = Uri.parse(baseUri + "/");
        Intrinsics.checkNotNullExpressionValue(endsWithSlash, "parse(...)");
        return endsWithSlash;
    }

    /**
     * Backs the installation id with a String-typed file cache named installation_id.cache,
     * created by the injected FileCacheFactory.
     */
    public SnapshotCache provideInstallationIdCache(FileCacheFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        return factory.createCache("installation_id.cache", String.class);
    }

    /**
     * Reads the branding current at the moment of provision from the BrandingRepository singleton;
     * later branding changes do not alter the returned object.
     */
    public BrandingData provideBrandingData() {
        return BrandingRepository.Companion.getInstance().getCurrentBranding();
    }

    public RequestSigner provideRequestSigner(AppStorage prefs) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        String secret = prefs.getSecret();
        // Fall back to the built-in secret when none is stored
        if (secret == null || StringsKt.isBlank(secret)) {
            secret = "REQUEST_SIGNING_SECRET_PLACEHOLDER";
        }
        // The signer holds whichever secret was chosen; SigningInterceptor below uses it on every
        // network request.
        return new RequestSigner(secret);
    }

    /**
     * Builds the shared HTTP client with 20-second connect and read timeouts, four application
     * interceptors and four network interceptors.
     */
    public OkHttpClient provideOkHttpClient(InitCallInterceptor initBlockingInterceptor, RequestSigner signer, UserAgentInterceptor userAgentInterceptor, ScoreInterceptor clientScoreInterceptor, ActiveOrderInterceptor activeOrderInterceptor, NoContentInterceptor noContentInterceptor, LocationHeaderInterceptor userLocationHeaderInterceptor) {
        Intrinsics.checkNotNullParameter(initBlockingInterceptor, "initBlockingInterceptor");
        Intrinsics.checkNotNullParameter(signer, "signer");
        Intrinsics.checkNotNullParameter(userAgentInterceptor, "userAgentInterceptor");
        Intrinsics.checkNotNullParameter(clientScoreInterceptor, "clientScoreInterceptor");
        Intrinsics.checkNotNullParameter(activeOrderInterceptor, "activeOrderInterceptor");
        Intrinsics.checkNotNullParameter(noContentInterceptor, "noContentInterceptor");
        Intrinsics.checkNotNullParameter(userLocationHeaderInterceptor, "userLocationHeaderInterceptor");
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        Duration ofSeconds = Duration.ofSeconds(20L);
        Intrinsics.checkNotNullExpressionValue(ofSeconds, "ofSeconds(...)");
        OkHttpClient.Builder readTimeout = clientBuilder.connectTimeout(ofSeconds);
        Duration ofSeconds2 = Duration.ofSeconds(20L);
        Intrinsics.checkNotNullExpressionValue(ofSeconds2, "ofSeconds(...)");
        // OkHttp runs application interceptors in the order added, once per call, and then runs
        // network interceptors for each request actually sent over the wire. The init cleanup
        // therefore runs first, the user-agent, no-content and location interceptors follow, and
        // signing runs after all of them, so it sees any headers they add.
        OkHttpClient.Builder addInterceptor = readTimeout.readTimeout(ofSeconds2).addInterceptor(initBlockingInterceptor).addInterceptor(userAgentInterceptor).addInterceptor(noContentInterceptor).addInterceptor(userLocationHeaderInterceptor).addNetworkInterceptor(new SigningInterceptor(signer)).addNetworkInterceptor(new TimeoutInterceptor()).addNetworkInterceptor(clientScoreInterceptor).addNetworkInterceptor(activeOrderInterceptor);
        // The TLS socket configuration is applied to the builder after the interceptors are added
        // and before build, so it becomes part of the built client.
        Tls12SocketFactory.configureBuilder(addInterceptor);
        OkHttpClient build = addInterceptor.build();
        return build;
    }

    /**
     * Derives a second client from the first. newBuilder keeps the existing interceptors, timeouts
     * and socket settings and shares the connection pool and dispatcher.
     */
    public OkHttpClient provideOkHttpClientWithInterceptor(OkHttpClient okhttp, ApiInterceptor interceptor) {
        Intrinsics.checkNotNullParameter(okhttp, "okhttp");
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        // Both additions are appended as application interceptors, so BodyHashInterceptor and then
        // the ApiInterceptor run after the location-header interceptor and before any network
        // interceptor, including signing.
        OkHttpClient build = okhttp.newBuilder().addInterceptor(new BodyHashInterceptor()).addInterceptor(interceptor).build();
        return build;
    }

    /**
     * The OkHttp Provider is raw-typed; its result is cast to OkHttpClient when each request is
     * made.
     */
    public Retrofit provideRetrofit(Uri baseUrl, final Provider okHttp, Moshi moshi) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(okHttp, "okHttp");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The client is looked up through the provider for every call
        Retrofit build = new Retrofit.Builder().baseUrl(baseUrl.toString()).callFactory(new Call.Factory() {
            @Override
            public Call newCall(Request request) {
                return ((OkHttpClient) okHttp.get()).newCall(request);
            }
        }).addConverterFactory(new AsJsonConverterFactory(moshi)).addConverterFactory(new JsonQueryConverterFactory(moshi)).addConverterFactory(new LocalDateConverterFactory()).addConverterFactory(MoshiConverterFactory.create(moshi)).addConverterFactory(UseJsonNameConverterFactory.Factory.create()).addConverterFactory(AsJsonConverterFactory.Factory.create(moshi)).addCallAdapterFactory(RetrofitErrorHandlerFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync()).build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        return build;
    }

    /**
     * Retrofit builds a dynamic proxy implementing SignUpApi whose methods issue requests through
     * the Retrofit instance above.
     */
    public SignUpApi provideVendorApi(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object create = retrofit.create(SignUpApi.class);
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return (SignUpApi) create;
    }

    /**
     * Builds a separate ApiComponent from the same normalised base URI, Moshi and client; the next
     * two methods each take one service from it.
     */
    public ApiComponent provideApiComponent(Uri baseUrl, OkHttpClient okhttp, Moshi moshi) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(okhttp, "okhttp");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        ApiComponent.Builder newBuilder = ApiComponentFactory.newBuilder();
        String uri = baseUrl.toString();
        Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
        ApiComponent build = newBuilder.baseUrl(uri).moshi(moshi).okHttpClient(okhttp).build();
        return build;
    }

    /**
     * Returns the component's routeFinder, so routing requests use the client and Moshi given to
     * provideApiComponent.
     */
    public RouteFinder provideSecondaryComponent(ApiComponent component) {
        Intrinsics.checkNotNullParameter(component, "component");
        return component.routeFinder();
    }

    /**
     * Returns the component's geocoder.
     */
    public Geocoder2 provideApiDependencies(ApiComponent component) {
        Intrinsics.checkNotNullParameter(component, "component");
        return component.geocoder();
    }

    public MessagingService provideMessagingService(MessagingListener messagingCallback) {
        Intrinsics.checkNotNullParameter(messagingCallback, "messagingCallback");
        // The listener is passed to Messaging's builder when the service is created.
        return Messaging.builder().create(messagingCallback);
    }

    /**
     * The directory is passed as a lambda, so context.getCacheDir is called whenever the cache
     * factory asks for it, not while this method runs.
     */
    public FileCacheFactory provideCacheDirFactory(Context context, FileCacheFactory.Creator fileCacheFactoryFactory) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileCacheFactoryFactory, "fileCacheFactoryFactory");
        return fileCacheFactoryFactory.create(() -> context.getCacheDir());
    }

    /**
     * Same as the cache-directory variant, except files go under the no-backup files directory.
     */
    public FileCacheFactory provideNoBackupCacheFactory(Context context, FileCacheFactory.Creator fileCacheFactoryFactory) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileCacheFactoryFactory, "fileCacheFactoryFactory");
        return fileCacheFactoryFactory.create(() -> context.getNoBackupFilesDir());
    }

    public PaymentsClient providePaymentsClient(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The wallet environment is fixed to production; there is no switch here for a test
        // environment.
        Wallet.WalletOptions build = new Wallet.WalletOptions.Builder().setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION).build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        PaymentsClient paymentsClient = Wallet.getPaymentsClient(context, build);
        Intrinsics.checkNotNullExpressionValue(paymentsClient, "getPaymentsClient(...)");
        return paymentsClient;
    }
}
