/*
 * Builds the process-wide object graph: Builder collects the App, an optional context and the
 * database, and buildComponent hands them to ApplicationComponent. Many shared objects there are
 * lazy properties, created on first read and then reused, so the first read of one can build a
 * chain of others (okHttpClient reads blockedStateStore, which reads signUpApi and retrofit).
 * Activities and fragments get their fields from injector entries keyed by class, reached through
 * dispatchingInjector; view models come from creators keyed by class, behind viewModelFactory.
 * Per-account objects are taken from userManager's components when an injection or a view model
 * creation runs.
 */
package app.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import app.assets.AssetFileFactory
import app.data.WelcomeDataSource
import app.branding2.BrandingRepositoryFactory
import app.cache.CachedAssetFactory
import app.cache.FileCacheFactory
import app.callingcode.CallingCodeRepository
import app.core.AppFieldSetters
import app.core.DeviceIdLoader
import app.core.ServiceHelper
import app.dialog3.DialogKeyStore
import app.dialog3.DialogLifecycleManager
import app.help.HelpMetadataFactory
import app.help.HelpUrlBuilder
import app.location2.HeadingSource
import app.location2.LocationProvider
import app.maps.LocationPermissionRequester
import app.maps.LocationPermissions
import app.maps.MapFragmentBinder
import app.maps.MapVisibilityTracker
import app.maps.MapsActivityInjector
import app.maps.UserMapIntentHandler
import app.maps.UserSpinnerPresenterFactory
import app.network.SignUpApi
import app.network2.UserAgentInterceptor
import app.phone.format.ContextHandler
import app.phone.format.PhoneNumberFormatter
import app.phone.format.PhoneNumberSplitter
import app.prefs.ServerConfig
import app.signup.PhoneNumberHolder
import app.splash.InitCallInitializer
import app.splash.SplashInitializer
import app.splash.TdMigrationInitializer
import app.user.UserManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.validation.ConnectivityObserver
import app.viewmodel.impl.FragmentViewModelsSupplier
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.squareup.moshi.Moshi
import dagger.android.AndroidInjector
import eu.syrelio.App
import eu.syrelio.DispatchingInjector
import eu.syrelio.data.BlockedStateStore
import eu.syrelio.features.login.signin.CallingCodeViewModel
import eu.syrelio.features.login.signin.SocialLoginManager
import eu.syrelio.features.map.OrientedLocationSource
import eu.syrelio.features.maps.MapsActivity
import eu.syrelio.features.maps.order.RouteRepository
import eu.syrelio.features.update.UpdateChecker
import eu.syrelio.storage.AppDatabase
import injection.UserComponent
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import routing.ApiComponent
import stationselection.PermissionRequester
import app.deeplink.InstallReferrerTracker
import app.camera.CameraCenterController
import eu.syrelio.features.maps.camera.CameraControllerFactory

/**
 * Builds the application component by hand: no annotation processor runs in this build, so the
 * graph that the factories and modules in app/di, injection and eu/syrelio/di describe is wired
 * here. App builds it as
 * `AppComponentFactory.builder().application(app).context(app).database(db).build()`.
 */
object AppComponentFactory {

    /**
     * Each call returns a new Builder; builders share no state.
     */
    @JvmStatic
    fun builder(): Builder = Builder()

    /**
     * Both the chained Kotlin setters and the overridden AppComponentBuilder setters write the
     * same nullable fields and return this builder, so the two styles can be mixed before
     * building.
     */
    class Builder : AppComponent.AppComponentBuilder() {
        // Each field stays null until its setter runs; buildComponent requires app and database,
        // and uses app as the context when context was never set.
        private var app: App? = null
        private var application: Application? = null
        private var context: Context? = null
        private var database: AppDatabase? = null

        // Sets app and application together from one App, whereas setApp and setApplication each
        // set only their own field.
        fun application(app: App): Builder = apply {
            this.app = app
            this.application = app
        }

        fun context(context: Context): Builder = apply { this.context = context }

        fun database(database: AppDatabase): Builder = apply { this.database = database }

        // Each call builds a new ApplicationComponent, so calling it twice gives two separate
        // graphs, each with its own singletons.
        fun build(): AppComponent = buildComponent()

        // Goes through database(), so both setter styles fill the same field.
        override fun setDatabase(database: AppDatabase): AppComponent.AppComponentBuilder = database(database)

        override fun setApp(app: App): AppComponent.AppComponentBuilder = apply { this.app = app }

        override fun setApplication(application: Application): AppComponent.AppComponentBuilder =
            apply { this.application = application }

        // Throws IllegalStateException with the given message when app or database was never set.
        // Example: builder().application(app).database(db).build() passes app as the context as
        // well.
        override fun buildComponent(): AppComponent {
            val app = checkNotNull(app) { "App must be set" }
            return ApplicationComponent(
                application = app,
                context = context ?: app,
                database = checkNotNull(database) { "AppDatabase must be set" }
            )
        }
    }
}

/**
 * The application-wide graph: one instance of each object for the whole process, created on
 * first use. The per-account objects live in [UserComponent]s, which [userManager] hands out.
 */
class ApplicationComponent internal constructor(
    val application: App,
    val context: Context,
    val database: AppDatabase
) : AppComponent {

    /**
     * Both modules are created with the component, before any lazy property is read; the lazy
     * initializers below call their provide methods on first read.
     */
    val appModule = AppModule()
    internal val preferencesModule = PreferencesModule()

    /**
     * One preferences object, read by serverConfig, migrationTracker, installReferrerTracker,
     * attributionManager and the UpdateReceiver's migration preferences.
     */
    val defaultPreferences: SharedPreferences by lazy { preferencesModule.provideDefaultPreferences(application) }

    /** The app preferences together with the server settings: one object over one file. */
    val serverConfig: ServerConfig by lazy { ServerConfig(context, defaultPreferences) }

    /**
     * The one Moshi shared by the file caches, Retrofit, apiComponent, blockedStateStore, the
     * asset factories, the migration repository and the help URL builder.
     */
    val moshi: Moshi by lazy { MoshiBuilder().buildMoshi() }

    /**
     * Created eagerly, but it reads moshi only when a base directory supplier is passed in; each
     * call returns a new FileCacheFactory over that supplier.
     */
    val fileCacheCreator = FileCacheFactory.Creator { baseDirSupplier -> FileCacheFactory(moshi, baseDirSupplier) }

    /**
     * Both factories come from the same creator and differ only in which appModule method picks
     * the base directory; this one feeds the calling codes and the last known location, the one
     * below feeds branding and the installation id.
     */
    val cacheFileCacheFactory: FileCacheFactory by lazy { appModule.provideCacheDirFactory(context, fileCacheCreator) }

    val noBackupFileCacheFactory: FileCacheFactory by lazy { appModule.provideNoBackupCacheFactory(context, fileCacheCreator) }

    /**
     * One helper, created with the component, shared by the order submitters, the Google Pay
     * objects, the active order trackers, the order map view models, the options reloaders and the
     * payment method counter.
     */
    val serviceHelper = ServiceHelper()

    val connectivityObserver: ConnectivityObserver by lazy { ConnectivityObserver(context) }

    /**
     * Computed from serverConfig on first read and then kept, so retrofit and apiComponent are
     * built over the same Uri.
     */
    val baseUri: Uri by lazy { appModule.provideBaseUri(serverConfig) }

    /**
     * One store shared by the InitCallInterceptor inside okHttpClient, every InitCallInitializer
     * made here and getInitCallRepository.
     */
    internal val blockedStateStore: BlockedStateStore by lazy {
        BlockedStateStore(serverConfig, signUpApi, userManager, moshi)
    }

    /**
     * The interceptors are handed to provideOkHttpClient in this order. Building the first one
     * reads blockedStateStore, whose signUpApi builds retrofit while this initializer is still
     * running; retrofit gets this client only through a Provider, which reads it when called.
     */
    val okHttpClient: OkHttpClient by lazy {
        appModule.provideOkHttpClient(
            InitCallInterceptor(blockedStateStore),
            appModule.provideRequestSigner(serverConfig),
            UserAgentInterceptor(context),
            ScoreInterceptor(serverConfig),
            ActiveOrderInterceptor(activeOrderStore),
            NoContentInterceptor(),
            locationHeaderInterceptor
        )
    }

    /**
     * Read by the ActiveOrderInterceptor inside okHttpClient.
     */
    internal val activeOrderStore by lazy { app.activeorder.ActiveOrderStore(serverConfig) }

    /**
     * One provider shared by locationRepository, MapsActivity, the order and destination
     * fragments, the user location monitors and the active order map controller.
     */
    internal val locationProvider: LocationProvider by lazy { LocationProvider(context) }

    @get:JvmName("permissionRequesterInstance")
    internal val permissionRequester: PermissionRequester by lazy { PermissionRequester(application) }

    /**
     * One repository over locationProvider and permissionRequester, shared by the location header
     * interceptor, the user location monitors and the order location loader.
     */
    internal val locationRepository by lazy { app.maps.LocationRepository(locationProvider, permissionRequester) }

    /**
     * Built over the live locationRepository and a last-known-location repository over
     * lastKnownLocationCache.
     */
    internal val locationHeaderInterceptor by lazy {
        app.network2.LocationHeaderInterceptor(
            locationRepository,
            app.base.LastKnownLocationRepository(lastKnownLocationCache)
        )
    }

    /**
     * The cast checks only the SnapshotCache class at runtime: the LastKnownLocation type argument
     * is erased, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lastKnownLocationCache by lazy {
        LastKnownLocationCacheFactory.provideLastKnownLocationCache(cacheFileCacheFactory)
            as app.cache.SnapshotCache<eu.syrelio.data.LastKnownLocation>
    }

    /**
     * The client goes in as a Provider; see okHttpClient for why.
     */
    internal val retrofit: Retrofit by lazy { appModule.provideRetrofit(baseUri, Provider { okHttpClient }, moshi) }

    /**
     * Shared by blockedStateStore, branding (through a deferred provider), calling codes, the
     * sign-up use case, social login and getVendorApi.
     */
    @get:JvmName("signUpApiInstance")
    internal val signUpApi: SignUpApi by lazy { appModule.provideVendorApi(retrofit) }

    /**
     * Built from the same baseUri, client and Moshi as retrofit but by a separate appModule
     * method; it feeds routeRepository and reactiveGeocoder.
     */
    internal val apiComponent: ApiComponent by lazy { appModule.provideApiComponent(baseUri, okHttpClient, moshi) }

    /**
     * Public, so its getter would share the JVM name of the override getUserManager(); the JvmName
     * keeps them apart. The lambda builds a new UserComponent over this component for a user id
     * each time UserManager calls it.
     */
    @get:JvmName("userManagerInstance")
    val userManager: UserManager by lazy {
        UserManager(serverConfig) { userId -> UserComponent(this, userId) }
    }

    /**
     * The signUpApi Provider defers reading signUpApi, and with it the retrofit and okHttp chain,
     * until the Provider is called.
     */
    @get:JvmName("brandingRepositoryFactoryInstance")
    internal val brandingRepositoryFactory by lazy {
        BrandingRepositoryFactory(
            noBackupFileCacheFactory,
            CachedAssetFactory.CachedAssetFactoryFactory(context, moshi),
            LazyServiceProvider(Provider { signUpApi })
        )
    }

    /**
     * Shared by the phone number formatter, the migration, the SMS code screen and both
     * calling-code view models; it builds its own CachedAssetFactoryFactory, separate from
     * branding's.
     */
    @get:JvmName("callingCodeRepositoryInstance")
    internal val callingCodeRepository by lazy {
        CallingCodeRepository(cacheFileCacheFactory, CachedAssetFactory.CachedAssetFactoryFactory(context, moshi), signUpApi)
    }

    internal val phoneNumberUtil: PhoneNumberUtil by lazy { appModule.providePhoneNumberUtil() }

    /**
     * Each phone number object built here gets its own new PhoneNumberSplitter over the one shared
     * PhoneNumberUtil.
     */
    @get:JvmName("phoneNumberFormatterInstance")
    internal val phoneNumberFormatter by lazy {
        PhoneNumberFormatter(PhoneNumberSplitter(phoneNumberUtil), phoneNumberUtil, callingCodeRepository)
    }

    /**
     * One route repository for all accounts, over the database's tertiaryDao; shared by the active
     * order, rating and order draft screens and getActiveOrderMapComponent.
     */
    internal val routeRepository by lazy {
        RouteRepository(appModule.provideSecondaryComponent(apiComponent), database.tertiaryDao)
    }

    /**
     * HelpMetadataFactory reads userManager; Moshi goes in as a Provider and is read when called.
     */
    @get:JvmName("helpUrlBuilderInstance")
    internal val helpUrlBuilder by lazy { HelpUrlBuilder(HelpMetadataFactory(application, userManager), Provider { moshi }) }

    /**
     * Created with the component: the instance getPhoneNumberHolder returns is the one every
     * UserMapFragment gets, so a number put in on one side is seen on the other.
     */
    internal val phoneNumberHolder = PhoneNumberHolder()

    /**
     * getDataSourceFactory wraps this one factory in a new WelcomeDataSource.Factory per call; the
     * welcome migration loader uses it too.
     */
    @get:JvmName("assetFileFactoryInstance")
    internal val assetFileFactory by lazy { AssetFileFactory(context, moshi) }

    /**
     * Created with the component and handed to App in inject.
     */
    internal val updateChecker = UpdateChecker()

    /**
     * Its installation id cache lives on the no-backup file cache.
     */
    internal val deviceIdLoader by lazy {
        DeviceIdLoader(context, serverConfig, appModule.provideInstallationIdCache(noBackupFileCacheFactory))
    }

    /**
     * Shared by App, as its tracker, and the push notifier factory.
     */
    internal val contextHandler by lazy { ContextHandler(context) }

    /**
     * Handed to App in inject; built over userManager.
     */
    internal val dialogLifecycleManager by lazy { DialogLifecycleManager(userManager) }

    /**
     * InitCallInitializer sits behind a Provider, so each get() makes a new one over the shared
     * blockedStateStore. TdMigrationInitializer is built right away, so the first read of
     * splashInitializer also builds migrationViewModel and everything it reads.
     */
    internal val splashInitializer by lazy {
        SplashInitializer(
            Provider { InitCallInitializer(blockedStateStore) },
            userManager,
            TdMigrationInitializer(migrationDataChecker(), migrationViewModel)
        )
    }

    /**
     * One locator shared by the migration data checker, the migration repository and the migration
     * files cleanup.
     */
    internal val dataFileLocator by lazy { app.migration4.DefaultDataFileLocator(context) }

    /** Records the steps of the migration from the former app; shared by its screens. */
    internal val migrationTracker by lazy { app.signup3.MigrationTracker(app.prefs.MigrationPreferences(defaultPreferences)) }

    /**
     * A function, so each call returns a new checker over the shared locator.
     */
    internal fun migrationDataChecker() = migration.TdMigrationDataChecker(dataFileLocator)

    /** The migration from the former app: the splash prepares it, the migration screens go through it. */
    internal val migrationViewModel: app.signup3.MigrationViewModel by lazy {
        // Built once on first read, by the splash initializer or a migration view model creator,
        // so the splash and every migration step share one instance; the migration service,
        // geocoder and sign-up use case are created only for it.
        app.signup3.MigrationViewModelFactory.createViewModel(
            app.migration2.MigrationRepository(
                app.migration2.DataFileReader(app.migration2.MigrationServiceFactory.create()),
                moshi,
                dataFileLocator
            ),
            callingCodeRepository,
            app.phone.format.PhoneNumberParser(PhoneNumberSplitter(phoneNumberUtil), phoneNumberUtil),
            migrationTracker,
            geocoding2.PlatformAddressGeocoder(context),
            app.signup3.SignUpUseCase(
                context,
                signUpApi,
                userManager,
                app.migration3.MigrationFilesCleanup(dataFileLocator),
                app.branding2.BrandingLocationProviderFactory.getInstance().get()
            ),
            app.signup3.WelcomeMigrationLoader(assetFileFactory)
        )
    }

    /** The screens of each part of the app, with their injectors and view models. */
    private val profileScreens = ProfileScreens(this)
    /**
     * The screen groups are created with the component and passed it while it is still being
     * constructed. They must stay above injectorFactories and viewModelCreators, which read their
     * injectors and viewModelCreators right away; declared lower, they would still be null at that
     * point.
     */
    private val paymentScreens = PaymentScreens(this)
    private val menuScreens = MenuScreens(this)
    private val orderScreens = OrderScreens(this)

    /**
     * The injectors of the activities and fragments that [lifecycle.LifecycleInstaller] injects,
     * by class; a screen's injector is added here as the screen comes into the build.
     */
    internal val injectorFactories: Map<Class<*>, Provider<AndroidInjector.Factory<*>>> = mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
        MapsActivity::class.java to Provider { AndroidInjector.Factory<MapsActivity> { activity -> MapsActivityInjectorImpl(activity) } },
        eu.syrelio.features.maps.UserMapFragment::class.java to Provider {
            // The factory makes a new injector per call; being inner, it reads this component's
            // shared objects.
            AndroidInjector.Factory<eu.syrelio.features.maps.UserMapFragment> { UserMapFragmentInjectorImpl() }
        },
        injectorOf<eu.syrelio.features.login.serverblocked.ServerBlockedActivity> { activity ->
            activity.supportFragmentInjector = dispatchingInjector
            // provideBrandingData is called at each injection.
            activity.config = appModule.provideBrandingData()
        },
        injectorOf<eu.syrelio.features.login.tdmigration.TdMigrationActivity> { activity ->
            activity.supportFragmentInjector = dispatchingInjector
            app.signup3.MigrationActivityInjector.injectTracker(activity, migrationTracker)
        },
        injectorOf<eu.syrelio.features.login.tdmigration.welcome.TdWelcomeFragment> { fragment ->
            fragment.viewModelsSupplierFactory = fragmentViewModelsSupplierFactory
            // The welcome, name and second success screens get the same tracker instance, so the
            // steps they record land in one place.
            fragment.migrationTracker = migrationTracker
        },
        injectorOf<eu.syrelio.features.login.tdmigration.name.TdNameFragment> { fragment ->
            fragment.viewModelsSupplierFactory = fragmentViewModelsSupplierFactory
            fragment.migrationTracker = migrationTracker
        },
        injectorOf<eu.syrelio.features.login.tdmigration.success.TdSuccess2Fragment> { fragment ->
            fragment.viewModelsSupplierFactory = fragmentViewModelsSupplierFactory
            fragment.migrationTracker = migrationTracker
        },
        injectorOf<eu.syrelio.features.login.tdmigration.addresses.TdBillingAddressFragment> { fragment ->
            fragment.viewModelsSupplierFactory = fragmentViewModelsSupplierFactory
        },
        injectorOf<eu.syrelio.features.login.tdmigration.success.TdSuccess1Fragment> { fragment ->
            fragment.viewModelsSupplierFactory = fragmentViewModelsSupplierFactory
        },
        injectorOf<eu.syrelio.features.login.tdmigration.logindata.TdLoginDataFragment> { fragment ->
            fragment.viewModelsSupplierFactory = fragmentViewModelsSupplierFactory
            // The login data screen's tracker goes through FragmentInjector.injectPresenter
            // instead of a field.
            app.login.FragmentInjector.injectPresenter(fragment, migrationTracker)
        },
        injectorOf<eu.syrelio.features.login.smscode.SmsCodeActivity> { activity ->
            activity.supportFragmentInjector = dispatchingInjector
        },
        injectorOf<eu.syrelio.features.login.smscode.SmsCodeFragment> { fragment ->
            fragment.viewModelsSupplierFactory = fragmentViewModelsSupplierFactory
            // A new SmsCodeFactory per injection: its splitter Provider makes a new
            // PhoneNumberSplitter per call, its calling-code Provider returns the shared
            // repository. The get() result is cast to SmsCodeViewModel.Factory and throws
            // ClassCastException if it is anything else.
            eu.syrelio.features.login.smscode.SmsCodeFragment_MembersInjector.injectViewModelFactory(
                fragment,
                eu.syrelio.features.login.smscode.SmsCodeViewModelFactory.create(
                    smscodefactory.SmsCodeFactory(
                        Provider { PhoneNumberSplitter(phoneNumberUtil) },
                        Provider { callingCodeRepository }
                    )
                ).get() as eu.syrelio.features.login.smscode.SmsCodeViewModel.Factory
            )
        },
        injectorOf<eu.syrelio.features.callingcodeselection.CallingCodeSelectionActivity> { activity ->
            activity.supportFragmentInjector = dispatchingInjector
            // activityViewModels() reads the supplier provider on each call.
            activity.viewModelsSupplierFactory = activityViewModels()
        },
        injectorOf<eu.syrelio.features.login.password.reset.ResetPasswordActivity> { activity ->
            activity.supportFragmentInjector = dispatchingInjector
        },
        // The signed-in account's settings.
        injectorOf<eu.syrelio.features.settings.SettingsActivity> { activity ->
            val user = userManager.getComponent()
            // The dispatching injector is shared by every activity injected here.
            activity.supportFragmentInjector = dispatchingInjector
            // PasswordLogin is built from the account's getApiService() and getLogger(); the
            // fields below take the same getters, with getCrashReporter() going to
            // passwordStorage.
            activity.verifyPassword = app.user.PasswordLogin(user.getApiService(), user.getLogger())
            activity.apiService = user.getApiService()
            activity.dataRepository = user.getLogger()
            activity.passwordStorage = user.getCrashReporter()
            // Called after the fields above are set, with a new SettingsSubcomponent.Factory.
            activity.initSettingItems(SettingsSubcomponent.Factory())
        },
        injectorOf<eu.syrelio.features.migration.UpdateReceiver> { receiver ->
            // The tree holds no data migration steps: each version is reported as having
            // none and recorded as done.
            receiver.migrations = emptyMap<Int, Provider<migrations.Migration>>()
            // The migration preferences sit over defaultPreferences.
            receiver.preferences = migrations.MigrationPreferences(defaultPreferences)
        }
    ) + profileScreens.injectors + paymentScreens.injectors + menuScreens.injectors + orderScreens.injectors

    /**
     * Lazy, because the injector lambdas read it only when they run. The map it gets joins the
     * base entries and the four screen groups with +; where a class key repeats, the later map's
     * entry wins.
     */
    internal val dispatchingInjector by lazy { DispatchingInjector(injectorFactories, emptyMap()) }

    /**
     * Each NotificationPermissionRequester built here is new, but all sit over this one
     * preferences object.
     */
    internal val notificationsPreferences by lazy { preferencesModule.provideNotificationsPreferences(application) }

    /**
     * One helper shared by each GooglePayIntroducer and its PaymentMethodsRepository.
     */
    internal val googlePayHelper by lazy {
        app.googlepay.GooglePayHelper(appModule.providePaymentsClient(context), serverConfig)
    }

    /** Injects an account's map content with that account's objects. */
    private inner class UserMapFragmentInjectorImpl : AndroidInjector<eu.syrelio.features.maps.UserMapFragment> {
        override fun inject(instance: eu.syrelio.features.maps.UserMapFragment) {
            // The account is found by the id the fragment returns from getScreenTitle(); a null id
            // throws IllegalStateException with the message given.
            val user = userManager.forUser(checkNotNull(instance.getScreenTitle()) { "UserMapFragment without user_id" })
            // requireActivity() throws when the fragment is not attached; the dialog action
            // handler below is built over this activity.
            val activity = instance.requireActivity()
            instance.viewModelsSupplierFactory = fragmentViewModelsSupplierFactory
            app.maps.UserMapFragmentInjector.injectCheckDialogDataUseCase(
                instance,
                app.maps.DialogIntentHandler(app.dialog3.DialogActionHandler(activity, user.apiService, user.logger), user.apiService)
            )
            // The child injector's map is built anew per UserMapFragment, so that fragment's
            // children get this account's objects and one destination marker of their own.
            app.maps.UserMapFragmentInjector.injectAndroidInjector(
                instance,
                dagger.android.DispatchingAndroidInjector_Factory.newInstance<Any>(userMapChildInjectorFactories(user), emptyMap())
            )
            // A new requester per injection, over the same notification preferences as the one
            // orderSubmitter builds.
            app.maps.UserMapFragmentInjector.injectNotificationPermissionManager(
                instance,
                app.notify.permission.NotificationPermissionRequester(app.notify.permission.PreferenceStore(notificationsPreferences))
            )
            // The introducer and its payment methods repository share googlePayHelper and
            // serviceHelper.
            app.maps.UserMapFragmentInjector.injectPayChecker(
                instance,
                app.payment.GooglePayIntroducer(
                    serviceHelper,
                    user.apiService,
                    googlePayHelper,
                    user.eventBus,
                    app.payment.PaymentMethodsRepository(user.apiService, googlePayHelper, serviceHelper)
                )
            )
            // The same holder getPhoneNumberHolder returns.
            app.maps.UserMapFragmentInjector.injectPhoneNumberToVerifyHolder(instance, phoneNumberHolder)
        }
    }

    /** The order state an OrderFragment leaves for the next one (one holder, so the next one finds it). */
    internal val orderStateHolder by lazy { eu.syrelio.features.maps.order.OrderStateProvider.create() }

    /** When the orders were rated: shared by the active-order and rating screens. */
    internal val orderTimestamps by lazy { eu.syrelio.features.maps.rating.OrderTimestampsProvider.create() }

    /**
     * Shared by the order, deep link and destination fragments; built over apiComponent's API
     * dependencies.
     */
    internal val reactiveGeocoder by lazy { geocoding.ReactiveGeocoder(context, appModule.provideApiDependencies(apiComponent)) }

    /** The injectors of the fragments that an account's map content opens, with that account's objects. */
    internal fun userMapChildInjectorFactories(user: injection.AppComponent): Map<Class<*>, Provider<AndroidInjector.Factory<*>>> {
        // The destination marker on the map, shared by the destination and product steps.
        val destinationMarker = eu.syrelio.features.maps.order.target.DestinationMarkerViewModel()
        // Every entry closes over user and destinationMarker, so a marker is shared only by the
        // destination and product steps of one UserMapFragment.
        return mapOf(
            injectorOf<eu.syrelio.features.maps.order.OrderFragment> { fragment ->
                val activity = fragment.requireActivity() as MapsActivity
                // injectMapFragment runs first in each entry; the cast to MapsActivity throws
                // ClassCastException when the fragment is hosted by another activity.
                injectMapFragment(fragment, activity)
                // A new UserLocationMonitor per injection, over the shared provider and
                // repository.
                eu.syrelio.features.maps.order.OrderFragmentInjector.setCurrentLocationProvider(
                    fragment,
                    app.camera.UserLocationMonitor(activity, locationProvider, locationRepository)
                )
                eu.syrelio.features.maps.order.OrderFragmentInjector.setGeoCoder(fragment, reactiveGeocoder)
                eu.syrelio.features.maps.order.OrderFragmentInjector.setOrderMapAdapter(fragment, app.maps.overlay.RouteOverlay())
                // A new submitter per injection; see orderSubmitter.
                eu.syrelio.features.maps.order.OrderFragmentInjector.setOrderUseCase(fragment, orderSubmitter(user, activity))
                eu.syrelio.features.maps.order.OrderFragmentInjector.setOverlayListener(fragment, activity.overlayListener)
                eu.syrelio.features.maps.order.OrderFragmentInjector.setShareOrderHolder(fragment, orderStateHolder)
                // Each get() of this Provider builds a new presenter with a new
                // LocationPermissions and LocationPermissionRequester.
                eu.syrelio.features.maps.order.OrderFragmentInjector.setStartLocationResolver(
                    fragment,
                    Provider {
                        eu.syrelio.features.maps.order.MapOrderPresenterFactory.newPresenter(
                            LocationPermissions(activity),
                            locationProvider,
                            reactiveGeocoder,
                            LocationPermissionRequester()
                        )
                    }
                )
                eu.syrelio.features.maps.order.OrderFragmentInjector.setUserId(fragment, user.userId)
                eu.syrelio.features.maps.order.OrderFragmentInjector.setUserRepository(fragment, user.logger)
            },
            injectorOf<eu.syrelio.features.maps.order.DeepLinkResolutionFragment> { fragment ->
                val activity = fragment.requireActivity() as MapsActivity
                injectMapFragment(fragment, activity)
                // The order location loader gets the same repository, provider, geocoder and
                // connectivity observer as the order fragment's parts.
                eu.syrelio.features.maps.order.DeepLinkResolutionInjector.injectCurrentLocationResolver(
                    fragment,
                    eu.syrelio.features.maps.order.OrderLocationLoader(activity, locationRepository, locationProvider, reactiveGeocoder, connectivityObserver)
                )
                eu.syrelio.features.maps.order.DeepLinkResolutionInjector.injectGeoCodingService(fragment, reactiveGeocoder)
                eu.syrelio.features.maps.order.DeepLinkResolutionInjector.injectInternetConnection(fragment, connectivityObserver)
            },
            injectorOf<eu.syrelio.features.maps.order.target.DestinationSelectionFragment> { fragment ->
                val activity = fragment.requireActivity() as MapsActivity
                injectMapFragment(fragment, activity)
                eu.syrelio.features.maps.order.target.DestinationSelectionInjector.injectBrandingData(fragment, appModule.provideBrandingData())
                // The same marker instance ProductPickerFragment receives through setCabPresenter.
                eu.syrelio.features.maps.order.target.DestinationSelectionInjector.injectCabPresenter(fragment, destinationMarker)
                eu.syrelio.features.maps.order.target.DestinationSelectionInjector.injectGeoCodingService(fragment, reactiveGeocoder)
                // A new GreetingProvider per injection, over context and userManager.
                eu.syrelio.features.maps.order.target.DestinationSelectionInjector.injectGreetingHandler(
                    fragment,
                    app.greeting.GreetingProvider(context, userManager)
                )
                eu.syrelio.features.maps.order.target.DestinationSelectionInjector.injectInternetConnection(fragment, connectivityObserver)
                eu.syrelio.features.maps.order.target.DestinationSelectionInjector.injectLocationPresenter(
                    fragment,
                    eu.syrelio.features.maps.order.AccurateLocationSource(activity, locationProvider)
                )
                eu.syrelio.features.maps.order.target.DestinationSelectionInjector.injectUserManager(fragment, userManager)
                eu.syrelio.features.maps.order.target.DestinationSelectionInjector.injectUserRepository(fragment, user.logger)
            },
            injectorOf<eu.syrelio.features.maps.order.product.ProductPickerFragment> { fragment ->
                injectMapFragment(fragment, fragment.requireActivity() as MapsActivity)
                eu.syrelio.features.maps.order.product.ProductPickerFieldSetters.setCabPresenter(fragment, destinationMarker)
                eu.syrelio.features.maps.order.product.ProductPickerFieldSetters.setInternetConnection(fragment, connectivityObserver)
                // A mapper over this fragment's own context, new per injection.
                eu.syrelio.features.maps.order.product.ProductPickerFieldSetters.setMapper(
                    fragment,
                    eu.syrelio.features.maps.order.product.ProductOptionMapper(fragment.requireContext())
                )
                // The help stream is created anew per injection; the selection combiner reads
                // serverConfig.
                eu.syrelio.features.maps.order.product.ProductPickerFieldSetters.setTutorialHelper(
                    fragment,
                    eu.syrelio.features.maps.order.product.ProductStateCombiner(
                        eu.syrelio.features.maps.order.product.ProductSelectionCombiner(serverConfig),
                        eu.syrelio.features.maps.order.product.ProductHelpStreamProvider.createHelpStream()
                    )
                )
                eu.syrelio.features.maps.order.product.ProductPickerFieldSetters.setUserViewModel(fragment, user.logger)
            },
            // The order's option steps (OrderStepper pushes one per mandatory option).
            injectorOf<eu.syrelio.features.maps.order.mandatory.MandatoryCheckboxOptionFragment> { fragment ->
                injectMapFragment(fragment, fragment.requireActivity() as MapsActivity)
            },
            injectorOf<eu.syrelio.features.maps.order.mandatory.MandatoryDateOptionFragment> { fragment ->
                injectMapFragment(fragment, fragment.requireActivity() as MapsActivity)
            },
            injectorOf<eu.syrelio.features.maps.order.mandatory.MandatoryListOptionFragment> { fragment ->
                injectMapFragment(fragment, fragment.requireActivity() as MapsActivity)
            },
            injectorOf<eu.syrelio.features.maps.order.mandatory.MandatoryListWithInputOptionFragment> { fragment ->
                injectMapFragment(fragment, fragment.requireActivity() as MapsActivity)
            },
            injectorOf<eu.syrelio.features.maps.order.mandatory.MandatoryTextInputOptionFragment> { fragment ->
                injectMapFragment(fragment, fragment.requireActivity() as MapsActivity)
            },
            injectorOf<eu.syrelio.features.maps.order.mandatory.MandatoryCostCenterOptionFragment> { fragment ->
                injectMapFragment(fragment, fragment.requireActivity() as MapsActivity)
            },
            injectorOf<eu.syrelio.features.maps.order.mandatory.MandatoryScheduleOptionFragment> { fragment ->
                injectMapFragment(fragment, fragment.requireActivity() as MapsActivity)
                // Only the schedule option step also gets the account's apiService; the other
                // option steps get just the map fields.
                eu.syrelio.features.maps.order.mandatory.ApiServiceInjector.setApiService(fragment, user.apiService)
            },
            injectorOf<eu.syrelio.features.maps.active.ActiveOrderFragment> { fragment ->
                val activity = fragment.requireActivity() as MapsActivity
                injectMapFragment(fragment, activity)
                // The destination overlay that the route controller draws into.
                val overlay = destination.DestinationOverlay()
                eu.syrelio.features.maps.active.ActiveOrderFragmentFieldsKt.setTracker(fragment, serverConfig)
                eu.syrelio.features.maps.active.ActiveOrderFragmentFieldsKt.setRouteLoader(fragment, connectivityObserver)
                // overlay is one DestinationOverlay per injection, given both to the map
                // controller here and to setCourseTracker below.
                eu.syrelio.features.maps.active.ActiveOrderFragmentFieldsKt.setOrderStatus(
                    fragment,
                    eu.syrelio.features.maps.active.ActiveOrderMapController(locationProvider, activity, routeRepository, overlay)
                )
                eu.syrelio.features.maps.active.ActiveOrderFragmentFieldsKt.setProductSelection(
                    fragment,
                    eu.syrelio.features.maps.order.product.ProductOptionMapper(fragment.requireContext())
                )
                eu.syrelio.features.maps.active.ActiveOrderFragmentFieldsKt.setCourseTracker(fragment, overlay)
                eu.syrelio.features.maps.active.ActiveOrderFragmentFieldsKt.setOrderMapper(fragment, routeRepository)
                eu.syrelio.features.maps.active.ActiveOrderFragmentFieldsKt.setPaymentState(fragment, user.logger)
            },
            injectorOf<eu.syrelio.features.maps.rating.RateOrderFragment> { fragment ->
                val activity = fragment.requireActivity() as MapsActivity
                injectMapFragment(fragment, activity)
                // The order id comes from the arguments: requireArguments() throws without a
                // bundle, and a missing key gives an empty string. orderTimestamps is the instance
                // the active order view models also get.
                eu.syrelio.features.maps.rating.RateOrderFragmentInjector.injectFlowController(
                    fragment,
                    eu.syrelio.features.maps.rating.RatingViewModel.Factory(
                        user.apiService,
                        orderTimestamps,
                        fragment.requireArguments().getString("orderId", "")
                    )
                )
                eu.syrelio.features.maps.rating.RateOrderFragmentInjector.injectNavigator(fragment, routeRepository)
                eu.syrelio.features.maps.rating.RateOrderFragmentInjector.injectPresenter(fragment, user.apiService)
                // ReviewFlow is built over the hosting activity.
                eu.syrelio.features.maps.rating.RateOrderFragmentInjector.injectTracker(fragment, app.review.ReviewFlow(activity))
                eu.syrelio.features.maps.rating.RateOrderFragmentInjector.injectView(
                    fragment,
                    eu.syrelio.features.maps.rating.RatingReminder(serverConfig)
                )
            }
        )
    }

    /** Sends an account's orders from a screen (the map's order steps, the order confirmation). */
    internal fun orderSubmitter(user: injection.AppComponent, activity: results.BaseActivity) = app.maps.OrderSubmitter(
        user.apiService,
        attributionManager,
        app.maps.ConditionValidator(user.logger),
        eu.syrelio.features.maps.address.RecentLocationStore(database.secondaryDao),
        app.notify.permission.NotificationPermissionRequester(app.notify.permission.PreferenceStore(notificationsPreferences)),
        activity,
        serviceHelper
    )

    /** The fields every fragment over the map gets: its view models and the activity's map. */
    @Suppress("UNCHECKED_CAST")
    internal fun injectMapFragment(fragment: eu.syrelio.features.maps.MapBaseFragment, activity: MapsActivity) {
        // Every map fragment gets the same fragment view model supplier factory.
        fragment.viewModelsSupplierFactory = fragmentViewModelsSupplierFactory
        // The fragment shares the activity's cached map-loaded Single; the cast is unchecked, so
        // the MapContract type argument is not verified here.
        fragment.map = activity.getMapLoadedState().getCached() as io.reactivex.Single<eu.syrelio.features.map.MapContract>
    }

    /**
     * A new injector per Factory call; permissions is built once from the activity given to the
     * factory and shared by the permission camera controller and the map UI handler.
     */
    private inner class MapsActivityInjectorImpl(activity: MapsActivity) : AndroidInjector<MapsActivity> {
        private val permissions = LocationPermissions(activity)

        override fun inject(instance: MapsActivity) {
            instance.supportFragmentInjector = dispatchingInjector
            instance.viewModelsSupplierFactory = activityViewModels()
            MapsActivityInjector.injectBrandingData(instance, appModule.provideBrandingData())
            MapsActivityInjector.injectInternetConnection(instance, connectivityObserver)
            MapsActivityInjector.injectLocationSource(instance, OrientedLocationSource(locationProvider, HeadingSource(context)))
            // The camera controller factory gets Providers, so each controller is built when the
            // factory asks; the user position handler gets a new UserLocationMonitor over this
            // activity.
            MapsActivityInjector.injectMapCameraManager(
                instance,
                CameraCenterController(
                    CameraControllerFactory(
                        Provider {
                            eu.syrelio.features.maps.camera.UserPositionTargetHandler(
                                locationProvider,
                                app.camera.UserLocationMonitor(instance, locationProvider, locationRepository),
                                instance
                            )
                        },
                        Provider { eu.syrelio.features.maps.camera.RelayCameraController() },
                        Provider { eu.syrelio.features.maps.camera.PermissionCameraController(permissions, instance) }
                    )
                )
            )
            MapsActivityInjector.injectMapUiHandler(instance, MapFragmentBinder(instance, permissions))
            // The presenter factory gets Providers of the activity and userManager, read when it
            // calls them.
            MapsActivityInjector.injectNavigationHeaderPresenterProvider(instance, UserSpinnerPresenterFactory(Provider { instance }, Provider { userManager }))
            MapsActivityInjector.injectOverlayListener(instance, MapVisibilityTracker())
            MapsActivityInjector.injectPermissionManager(instance, LocationPermissionRequester())
            // The same tracker every OrderMapViewModel gets.
            MapsActivityInjector.injectReferralManager(instance, installReferrerTracker)
            MapsActivityInjector.injectLocationProvider(instance, locationProvider)
            // Reading splashInitializer here builds it on the first injection, and with it
            // migrationViewModel.
            MapsActivityInjector.injectSplashInitialization(instance, splashInitializer)
            MapsActivityInjector.injectUserIntentHandler(instance, UserMapIntentHandler(userManager))
            MapsActivityInjector.injectUserManager(instance, userManager)
        }
    }

    /**
     * The view models of the screens, by class; a screen's view model is added here as the screen
     * comes into the build.
     */
    internal val viewModelCreators: Map<Class<out ViewModel>, (SavedStateHandle) -> ViewModel> = mapOf<Class<out ViewModel>, (SavedStateHandle) -> ViewModel>(
        CallingCodeViewModel::class.java to { state -> CallingCodeViewModel(callingCodeRepository, state) },
        // The calling-code picker's: the app's calling codes.
        callingcode.CallingCodeSelectionViewModel::class.java to { _ ->
            callingcode.CallingCodeSelectionViewModelFactory.newInstance(callingCodeRepository)
        },
        // The map screen's: the signed-in account's active orders, and the map's centring switch.
        eu.syrelio.features.maps.MapViewModel::class.java to { _ ->
            eu.syrelio.features.maps.MapViewModel(userManager.getComponent().getActiveOrderTracker())
        },
        eu.syrelio.features.maps.MapCenteringViewModel::class.java to { _ -> eu.syrelio.features.maps.MapCenteringViewModel() },
        // The migration screens': each step over the one migration the splash prepared.
        app.migration.MigrationViewModel::class.java to { _ -> app.migration.MigrationViewModelProvider.createViewModel(migrationViewModel) },
        namestep.NameViewModel::class.java to { _ -> namestep.NameViewModel_Factory.newInstance(migrationViewModel) },
        eu.syrelio.features.login.tdmigration.addresses.AddressMigrationViewModel::class.java to { _ ->
            eu.syrelio.features.login.tdmigration.addresses.AddressMigrationViewModel_Factory.newInstance(migrationViewModel)
        },
        eu.syrelio.features.login.tdmigration.logindata.LoginDataViewModel::class.java to { _ ->
            app.login.LoginDataPresenterFactory.newInstance(migrationViewModel)
        },
        // An ActiveOrderFragment's: the tracker of the fragment's order.
        eu.syrelio.features.maps.active.ActiveOrderViewModel::class.java to { state ->
            val user = userManager.getComponent()
            // A new ActiveOrderTracker per view model, for the account userManager.getComponent()
            // returns at that time; a missing orderId in the saved state throws
            // IllegalStateException. dialogKeys is declared further down, and the lambda reads it
            // only when it runs.
            eu.syrelio.features.maps.active.ActiveOrderViewModelFactory.newViewModel(
                app.activeorder.ActiveOrderTracker(
                    checkNotNull(state.get<String>("orderId")) { "ActiveOrderFragment without orderId" },
                    user.getApiService(),
                    user.getAnalytics(),
                    connectivityObserver,
                    serviceHelper
                ),
                dialogKeys,
                user.getApiService(),
                orderTimestamps
            )
        },
        // An OrderFragment's: the signed-in account's order draft of the fragment's order id.
        eu.syrelio.features.maps.order.OrderViewModel::class.java to { state ->
            val user = userManager.getComponent()
            // This view model reads the key order_id, while ActiveOrderViewModel reads orderId; a
            // missing order_id throws IllegalStateException.
            eu.syrelio.features.maps.order.OrderViewModel(
                user.getPreferences(),
                user.getLocationProvider().selectRepository(checkNotNull(state.get<String>("order_id")) { "OrderFragment without order_id" })
            )
        }
    ) + profileScreens.viewModelCreators + paymentScreens.viewModelCreators + menuScreens.viewModelCreators +
        orderScreens.viewModelCreators

    /**
     * Built eagerly from viewModelCreators, so it must stay below that map; placed above it, the
     * map would still be null here.
     */
    internal val viewModelFactory: ViewModelProvider.Factory = ViewModelRegistryFactory(viewModelCreators)

    /**
     * The Provider defers reading viewModelFactory until the supplier asks for it.
     */
    internal val activityViewModelsSupplierFactory: Provider<*> =
        app.viewmodel.impl.ActivityComponentFactoryImpl.provide(
            app.viewmodel.impl.ActivityViewModelsSupplierFactory.of(Provider { viewModelFactory })
        )

    /** The view-model supplier factory that activities reading view models get. */
    internal fun activityViewModels() = activityViewModelsSupplierFactory.get() as viewmodels.ActivityViewModelsSupplier.Factory

    /**
     * The last Provider reads this same property: it is handed over uncalled, and once this
     * initializer has finished it returns this instance.
     */
    @get:JvmName("fragmentViewModelsSupplierFactoryInstance")
    internal val fragmentViewModelsSupplierFactory: FragmentViewModelsSupplier.FragmentViewModelsSupplierFactory by lazy {
        app.viewmodel.impl.FragmentViewModelsSupplierFactoryImpl.create(
            app.viewmodel.impl.FragmentViewModelsFactory.of(
                Provider { viewModelFactory },
                activityViewModelsSupplierFactory,
                Provider { fragmentViewModelsSupplierFactory }
            )
        ).get() as FragmentViewModelsSupplier.FragmentViewModelsSupplierFactory
    }

    /** The app-wide selected product, shared by the order screens. */
    internal val selectedProductHolder by lazy { eu.syrelio.features.maps.order.SelectedProductHolder() }

    /**
     * Shared by MapsActivity's referral manager and every OrderMapViewModel.
     */
    internal val installReferrerTracker by lazy { InstallReferrerTracker(context, defaultPreferences) }

    /** The attribution code of the last app link, sent with the next order while it is fresh. */
    @get:JvmName("attributionManagerInstance")
    internal val attributionManager by lazy { app.attribution.AttributionManager(defaultPreferences) }

    /**
     * Builds the order repositories (one per order draft id) of an account.
     */
    internal fun orderRepositoryBuilder(user: UserComponent): app.order.UserDataRepositoryProvider.RepositoryBuilder =
        app.order.UserDataRepositoryProvider.RepositoryBuilder { draftId ->
            app.order.UserDataRepositoryProvider {
                // One product view model per draft: the order view model and its options reloader
                // share it.
                val orderMapViewModel = eu.syrelio.features.maps.order.OrderMapViewModel(
                    user.apiService,
                    eu.syrelio.features.maps.order.BrandingPresenterProvider.newPresenter(appModule.provideBrandingData()),
                    installReferrerTracker,
                    selectedProductHolder,
                    user.logger,
                    serviceHelper
                )
                // Each call of the repository provider builds a new OrderMapViewModel and order
                // view model for draftId; the deep link parser records links through
                // attributionManager, the same manager orderSubmitter gets.
                app.order.OrderViewModelProvider.newInstance(
                    draftId,
                    user.apiService,
                    orderMapViewModel,
                    routeRepository,
                    eu.syrelio.features.maps.order.ProductOptionsReloaderFactory.newInstance(
                        user.apiService,
                        orderMapViewModel,
                        eu.syrelio.features.maps.order.OrderOptionsStore(),
                        serviceHelper
                    ),
                    app.deeplink.DeepLinkParser(app.deeplink.AppLinkTracker(attributionManager))
                )
            }
        }

    /**
     * The map graph of a MapsActivity for an account: its navigation drawer's presenter.
     */
    internal fun mapComponent(activity: MapsActivity, user: UserComponent): eu.syrelio.features.maps.MapComponent =
        object : eu.syrelio.features.maps.MapComponent {
            // Each call builds a new MenuActionPresenter over the activity and account captured
            // here; the payment methods cache sits on the account's file cache.
            override fun getMapController(): app.maps.MenuActionPresenter = app.maps.MenuActionPresenter(
                navigation.ScreenNavigator(activity),
                app.maps.SupportCallLauncher(activity, appModule.provideBrandingData(), selectedProductHolder, userManager),
                CacheModule.INSTANCE.providePaymentMethodsCache(user.fileCache),
                user.apiService,
                user.logger,
                app.payment.PaymentMethodCounter(serviceHelper)
            )
        }

    /** Sets App's injected fields. */
    override fun inject(instance: Any?) {
        // The cast throws ClassCastException for anything but App.
        val app = instance as App
        // Reading the lazy properties handed over here builds any not built yet, so App injection
        // creates dispatchingInjector, userManager, dialogLifecycleManager, deviceIdLoader and
        // contextHandler if nothing has before.
        AppFieldSetters.setInjector(app, dispatchingInjector)
        AppFieldSetters.setComponent(app, this)
        AppFieldSetters.setUpdateChecker(app, updateChecker)
        AppFieldSetters.setAnalytics(app, userManager)
        AppFieldSetters.setRepository(app, dialogLifecycleManager)
        AppFieldSetters.setDeviceIdLoader(app, deviceIdLoader)
        AppFieldSetters.setTracker(app, contextHandler)
    }

    /**
     * These getters hand out the shared instances above; getSignInComponent,
     * getInitCallInitializer, getDataSourceFactory and getSignInBuilder instead make new objects
     * on each call.
     */
    override fun getCallingCodeRepository(): CallingCodeRepository = callingCodeRepository
    override fun getBrandingRepositoryFactory(): BrandingRepositoryFactory = brandingRepositoryFactory
    override fun getVendorApi(): SignUpApi = signUpApi
    /**
     * Returns routeRepository under the name getActiveOrderMapComponent.
     */
    override fun getActiveOrderMapComponent(): RouteRepository = routeRepository
    override fun getPermissionRequester(): PermissionRequester = permissionRequester
    override fun getHelpUrlBuilder(): HelpUrlBuilder = helpUrlBuilder
    /**
     * Each create builds a new SocialLoginManager with the views passed in and the shared
     * signUpApi and userManager.
     */
    override fun getSignInComponent(): SocialLoginManager.SocialLoginManagerFactory =
        object : SocialLoginManager.SocialLoginManagerFactory {
            override fun create(
                context: Context,
                googleView: app.signin.LoginView,
                amazonCallback: app.signup2.SignupView,
                facebookView: login.facebook.SocialLoginView
            ): SocialLoginManager = SocialLoginManager(context, googleView, amazonCallback, facebookView, signUpApi, userManager)
        }
    /**
     * A new initializer per call, over the one blockedStateStore.
     */
    override fun getInitCallInitializer(): InitCallInitializer = InitCallInitializer(blockedStateStore)
    override fun getAssetFileFactory(): AssetFileFactory = assetFileFactory
    override fun getDataSourceFactory(): WelcomeDataSource.Factory = WelcomeDataSource.Factory(assetFileFactory)
    override fun getUserManager(): UserManager = userManager
    override fun getPhoneNumberFormatter(): PhoneNumberFormatter = phoneNumberFormatter
    override fun getFragmentViewModelsSupplierFactory(): FragmentViewModelsSupplier.FragmentViewModelsSupplierFactory =
        fragmentViewModelsSupplierFactory
    override fun getPhoneNumberHolder(): PhoneNumberHolder = phoneNumberHolder
    /** Creates the calling-code view model of the sign-in screens from their saved state. */
    override fun getSignInBuilder(): CallingCodeViewModel.CallingCodeViewModelListener =
        object : CallingCodeViewModel.CallingCodeViewModelListener {
            // Builds the same kind of view model as the CallingCodeViewModel entry of
            // viewModelCreators, over the handle passed in.
            override fun create(savedStateHandle: SavedStateHandle): ViewModel =
                CallingCodeViewModel(callingCodeRepository, savedStateHandle)
        }
    override fun getInitCallRepository(): BlockedStateStore = blockedStateStore
    /** One store of the dialogs already shown, for the app's lifetime (DialogKeyStore.instance reads it here). */
    internal val dialogKeys = DialogKeyStore()
    override fun getDialogKeyStore(): DialogKeyStore = dialogKeys
    override fun getPreferences(): ServerConfig = serverConfig
    override fun getAttributionManager(): app.attribution.AttributionManager = attributionManager

    /** The app's side of the push service: messages become notifications, a new token goes to every account. */
    private val pushMessagingService by lazy {
        // Built once, on the first getMessagingService(). DoubleCheck.lazy calls each Provider
        // once, on the first get, and keeps the result, so userManager and the notifier are taken
        // only when first asked for.
        NetworkProvider.provideMessagingService(
            appModule,
            app.push.PushMessageHandler(
                dagger.internal.DoubleCheck.lazy(Provider { userManager }),
                dagger.internal.DoubleCheck.lazy(app.push.PushNotifierFactory.create(Provider { context }, Provider { contextHandler }))
            )
        )
    }
    override fun getMessagingService(): app.messaging.MessagingService = pushMessagingService
}

/** An entry of an injector map: [inject] sets the fields of each instance of [T]. */
internal inline fun <reified T : Any> injectorOf(noinline inject: (T) -> Unit): Pair<Class<*>, Provider<AndroidInjector.Factory<*>>> =
    T::class.java to Provider { AndroidInjector.Factory<T> { AndroidInjector<T> { instance -> inject(instance) } } }
