/*
 * Builds this account's objects as a chain that starts from userId: the account's preferences file
 * feeds Preferences, which feeds the RequestHeaders that UserInterceptor adds to the HTTP client,
 * and that client backs the BackendApi that the repositories here call. Each lazy property is
 * built on its first read and then kept, so every plain getter below returns the same instance on
 * each call. The feature getters return a new factory lambda on each call, and what those
 * factories build shares these kept instances.
 */
package injection

import android.content.SharedPreferences
import app.activeorder.ActiveOrderStore
import app.activeorder.ActiveOrdersRepository
import app.activeorder.ActiveOrderTrackerFactory
import app.auth.PasswordTimestamp
import app.base.DialogRepository
import app.cache.FileCacheFactory
import app.di.ApplicationComponent
import app.di.CacheModule
import app.dialog3.DialogActionHandler
import app.dialog3.DialogLifecycleManager
import app.network.BackendApi
import app.network2.LogoutInterceptor
import app.network2.RequestHeaders
import app.network2.UserInterceptor
import app.order.UserDataStore
import app.payment.PaymentMethodRepository
import app.payment.PaymentSettingsRepository
import app.paymentcache.PaymentSettingsCacheInvalidationInterceptor
import app.prefs.Preferences
import app.signup.PushTokenUpdater
import app.user.UserCache
import app.user.UserViewModel
import com.squareup.moshi.Moshi
import eu.syrelio.features.login.password.set.SetPasswordPresenter
import eu.syrelio.features.maps.MapComponent
import eu.syrelio.features.maps.MapsActivity
import eu.syrelio.features.maps.order.OrderCanceller
import javax.inject.Provider
import okhttp3.OkHttpClient

/**
 * One signed-in account's graph, wired by hand: the account's preferences file, its backend
 * client (the app's client plus the account's headers, sign-out on 401 and payment-cache
 * invalidation), its caches and the repositories built on them. Each object is created once per
 * account, on first use.
 */
class UserComponent(
    private val parent: ApplicationComponent,
    private val userId: String
) : AppComponent {

    private val module = AppModule()

    /**
     * A single SharedPreferences instance is shared by Preferences and PasswordTimestamp, so both
     * read and write the same account file.
     */
    private val userSharedPreferences: SharedPreferences by lazy {
        module.provideUserPreferences(parent.context, userId)
    }

    private val preferences: Preferences by lazy {
        Preferences(userSharedPreferences, parent.moshi, parent.serverConfig)
    }

    /**
     * preferences is passed twice, once for each of the two roles RequestHeaders takes; the
     * headers it yields go into every request through UserInterceptor.
     */
    @get:JvmName("requestHeadersInstance")
    private val requestHeaders: RequestHeaders by lazy { RequestHeaders(userId, preferences, preferences) }

    private val fileCacheFactory: FileCacheFactory by lazy {
        module.provideFileCache(parent.context, userId, parent.fileCacheCreator)
    }

    /**
     * The same cache instance goes to the invalidation interceptor in okHttpClient and to
     * paymentSettingsRepository.
     */
    private val paymentSettingsCache by lazy { CacheModule.INSTANCE.providePaymentSettingsCache(fileCacheFactory) }

    private val paymentMethodsCache by lazy { CacheModule.INSTANCE.providePaymentMethodsCache(fileCacheFactory) }

    private val moshi: Moshi by lazy {
        // The address adapter gets parent.moshi through a Provider, so the parent's Moshi is read
        // only when the adapter asks for it.
        module.provideMoshi(parent.moshi, adapters.AddressAdapterProvider.createAdapter(Provider { parent.moshi }))
    }

    private val okHttpClient: OkHttpClient by lazy {
        // The account client is derived from the app's client, with these three account-bound
        // interceptors added.
        module.provideOkHttpClient(
            parent.okHttpClient,
            parent.context,
            UserInterceptor(requestHeaders),
            LogoutInterceptor(userId, parent.userManager),
            PaymentSettingsCacheInvalidationInterceptor(paymentSettingsCache)
        )
    }

    /**
     * Renaming this getter on the JVM keeps it apart from the getApiService override below, which
     * would otherwise have the same signature.
     */
    @get:JvmName("apiServiceInstance")
    private val apiService: BackendApi by lazy {
        // The Provider defers the read of okHttpClient until the service asks for it.
        module.provideApiService(parent.baseUri, Provider { okHttpClient }, moshi)
    }

    private val activeOrderStore by lazy { ActiveOrderStore(parent.serverConfig) }

    @get:JvmName("activeOrderTrackerInstance")
    private val activeOrderTracker: ActiveOrdersRepository by lazy {
        // The factory gets a Provider of activeOrderTracker itself. That provider must not be read
        // while this initializer runs, or the lazy property would start building again before it
        // holds a value.
        ActiveOrdersRepository(
            apiService,
            ActiveOrderTrackerFactory(
                Provider { apiService },
                Provider { activeOrderTracker },
                Provider { parent.connectivityObserver },
                Provider { parent.serviceHelper }
            ),
            activeOrderStore,
            parent.serviceHelper
        )
    }

    private val pushTokenUpdater by lazy {
        PushTokenUpdater(apiService, CacheModule.INSTANCE.provideMessagingTokenCache(fileCacheFactory))
    }

    private val dialogRepository by lazy { DialogRepository(apiService, parent.serverConfig) }

    @get:JvmName("userViewModelInstance")
    private val userViewModel by lazy {
        UserViewModel(parent.application, apiService, UserCache(preferences), parent.serverConfig)
    }

    private val passwordTimestamp by lazy { PasswordTimestamp(userSharedPreferences) }

    @get:JvmName("paymentSettingsRepositoryInstance")
    private val paymentSettingsRepository by lazy { PaymentSettingsRepository(paymentSettingsCache, apiService) }

    @get:JvmName("paymentMethodRepositoryInstance")
    private val paymentMethodRepository by lazy {
        PaymentMethodRepository(apiService, paymentMethodsCache, parent.serviceHelper)
    }

    private val userDataStore by lazy {
        // The order repository builder receives this component, so it can reach the getters below.
        UserDataStore(userId, parent.orderRepositoryBuilder(this))
    }

    /**
     * The injectors of this account's fragments, by class; a fragment's injector is added here as
     * the fragment comes into the build.
     */
    @get:JvmName("injectorRegistryInstance")
    private val injectorRegistry by lazy { InjectorRegistry(emptyMap<Any, Any>(), emptyMap<Any, Any>()) }

    /**
     * Each getter only reads its lazy property, so the first call builds the object and later
     * calls return that same object.
     */
    override fun getAuthRepository(): RequestHeaders = requestHeaders
    override fun getLocationProvider(): UserDataStore = userDataStore
    override fun getPreferences(): PaymentSettingsRepository = paymentSettingsRepository
    override fun getFileCache(): FileCacheFactory = fileCacheFactory
    override fun getApiService(): BackendApi = apiService
    override fun getInjectorRegistry(): InjectorRegistry = injectorRegistry
    /**
     * Each map screen gets its component from the parent, built for that activity and this
     * account.
     */
    override fun getMapFeature(): MapComponent.Factory = MapComponent.Factory { activity: MapsActivity ->
        parent.mapComponent(activity, this)
    }
    /**
     * Each presenter is new, but every one shares the account's passwordTimestamp and apiService.
     */
    override fun getPasswordSetFeature(): SetPasswordPresenter.PresenterFactory =
        SetPasswordPresenter.PresenterFactory { view -> SetPasswordPresenter(view, passwordTimestamp, apiService) }
    override fun getAnalytics(): ActiveOrdersRepository = activeOrderTracker
    override fun getNavigation(): PushTokenUpdater = pushTokenUpdater
    override fun getUserId(): String = userId
    override fun getLocaleProvider(): app.locale.Preferences = preferences
    override fun getOrderFeature(): OrderCanceller.OrderCancellerFactory =
        OrderCanceller.OrderCancellerFactory { orderId -> OrderCanceller(orderId, apiService) }
    override fun getBusinessCalendar(): DialogRepository = dialogRepository
    override fun getLogger(): UserViewModel = userViewModel
    override fun getCrashReporter(): PasswordTimestamp = passwordTimestamp
    override fun getEventBus(): PaymentMethodRepository = paymentMethodRepository
    /**
     * Each loader gets its own DialogActionHandler and shares dialogRepository, apiService and
     * userViewModel with the rest of the account.
     */
    override fun getRouteFeature(): DialogLifecycleManager.DialogLoader.DialogLoaderFactory =
        DialogLifecycleManager.DialogLoader.DialogLoaderFactory { activity, dialogScreen ->
            DialogLifecycleManager.DialogLoader(
                activity,
                dialogScreen,
                dialogRepository,
                DialogActionHandler(activity, apiService, userViewModel)
            )
        }
}
