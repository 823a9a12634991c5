/*
 * Sets up the app process: builds the dependency graph once, on first need, and opens the local
 * database for it. It wraps the base context in a locale and then, in onCreate, starts logging,
 * analytics, Adjust and lifecycle callbacks. Injection always runs first, and setup stops right
 * after it inside a ProcessPhoenix restart process. The account-scoped accessors call
 * userManager.userComponent() on every read, so they follow whichever account component is current
 * at that moment.
 */
package eu.syrelio

import app.ui.LocaleUtilsKt
import app.ui.OrderTitles
import base.RxErrorHandler
import app.branding2.BrandingRepository
import app.core.ConfigFlags
import core.AppServices
import app.core.DeviceIdLoader
import app.di.AppComponent
import app.di.AppComponentFactory
import app.log.Logger
import messaging.ComponentProvider
import app.messaging.MessagingComponent
import app.phone.format.ContextHandler
import app.analytics2.ActivityLifecycleLogger
import app.analytics2.AdjustLifecycleCallbacks
import app.analytics2.AnalyticsLogger
import app.analytics2.AppSettings
import app.analytics2.FirebaseLogTree
import app.dialog3.DialogLifecycleManager
import lifecycle.LifecycleInstaller
import logs.AppLogger
import app.user.UserManager
import app.user.UserViewModel
import app.network.BackendApi
import app.payment.process.PaymentProcessManager
import app.cache.FileCacheFactory
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.jakewharton.processphoenix.ProcessPhoenix
import dagger.android.AndroidInjector
import eu.syrelio.api.model.signup.DeviceInfo
import eu.syrelio.features.maps.MapsActivity
import eu.syrelio.features.restart.AppRestartManager
import eu.syrelio.features.update.UpdateChecker
import eu.syrelio.storage.AppDatabase
import injection2.HasAndroidInjector
import io.reactivex.plugins.RxJavaPlugins
import java.util.Locale
import javax.inject.Inject
import androidx.room.Room
import androidx.multidex.MultiDex
import com.google.firebase.ktx.Firebase
import com.google.firebase.crashlytics.ktx.crashlytics

class App : Application(), HasAndroidInjector, ComponentProvider {

    /**
     * The first check in injectIfNeeded reads this field without the lock, and volatile makes a
     * write from another thread visible to that check.
     */
    @Volatile
    @Inject
    lateinit var androidInjectorField: DispatchingInjector

    /**
     * Filled by the same inject call as the other fields, and returned by provideComponent as the
     * MessagingComponent.
     */
    @Inject
    lateinit var component: AppComponent

    @Inject
    lateinit var updateManager: UpdateChecker

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var infoDialogManager: DialogLifecycleManager

    @Inject
    lateinit var initDeviceInfoUseCase: DeviceIdLoader

    @Inject
    lateinit var notificationChannelManager: ContextHandler

    /**
     * Runs during construction, before attachBaseContext and onCreate, so the Rx error handler is
     * in place before any setup here subscribes.
     */
    init {
        initPlaceholder()
        RxJavaPlugins.setErrorHandler(RxErrorHandler())
    }

    override fun attachBaseContext(base: Context) {
        val defaultSetup = LocaleUtilsKt.wrapWithLocale(base, "en", ConfigFlags.supportedLanguages)
        // The wrapped context must reach super so that resources resolve in the chosen locale, and
        // the log reads the locale back from that wrapped configuration.
        super.attachBaseContext(defaultSetup)
        Logger.info("Launching in %s", defaultSetup.resources.configuration.locale)
        // MultiDex.install needs the base context attached, so it comes after
        // super.attachBaseContext.
        MultiDex.install(this)
    }

    override fun androidInjector(): AndroidInjector<Any> {
        // Injects on demand, so the returned field is filled even if onCreate has not run yet.
        injectIfNeeded()
        return androidInjectorField
    }

    override fun provideComponent(): MessagingComponent {
        return component
    }

    /**
     * None of these results is cached, so after an account change each call returns the new
     * component's service.
     */
    fun accountService() = userManager.userComponent().accountService()

    fun deviceInfo(): DeviceInfo = initDeviceInfoUseCase.deviceInfo

    /** The checkout's state, which the paying screen and the method selection share. */
    val settings = PaymentProcessManager()

    fun paymentService() = userManager.userComponent().paymentService()

    fun bookingService() = userManager.userComponent().bookingService()

    /** Same as [deviceInfo], for callers that read it as a getter. */
    fun getDeviceInfo(): DeviceInfo = deviceInfo()

    /** The active account's backend service. */
    val trackingService: BackendApi
        get() = userManager.userComponent().apiService

    /** Same as [trackingService]. */
    val backendApi: BackendApi
        get() = userManager.userComponent().apiService

    /** The active account's file caches. */
    val serviceProvider: FileCacheFactory
        get() = userManager.userComponent().fileCache

    /** The active account's user data repository. */
    val preferences: UserViewModel
        get() = userManager.userComponent().logger

    /**
     * The first check skips the lock once injection is done. The second check stops a thread that
     * waited on the lock from building a second graph and database. check throws
     * IllegalStateException if inject left the field unset.
     */
    private fun injectIfNeeded() {
        if (!::androidInjectorField.isInitialized) {
            synchronized(this) {
                if (!::androidInjectorField.isInitialized) {
                    createInjector().inject(this)
                    check(::androidInjectorField.isInitialized) { "The AndroidInjector returned from applicationInjector() did not inject the DaggerApplication" }
                }
            }
        }
    }

    private fun createInjector(): AppComponent {
        // With fallbackToDestructiveMigration, a schema version change that has no migration drops
        // and recreates the tables, and the stored data is lost. With allowMainThreadQueries, Room
        // does not throw for queries run on the main thread.
        val db = Room.databaseBuilder<AppDatabase>(this, AppDatabase::class.java, "storage")
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries()
            .build()

        return AppComponentFactory.builder()
            .application(this)
            .context(this)
            .database(db)
            .build()
    }

    private fun initServices() {
        LifecycleInstaller.install(this)

        // Must precede initAdjust, which reads the current branding from this repository.
        BrandingRepository.init(component.brandingRepositoryFactory)
        OrderTitles.init(this)
        initDeviceInfoUseCase.loadDeviceInfo()
        initAdjust()

        // On restart, blocked states are refreshed and MapsActivity is started. NEW_TASK is needed
        // to start an activity from the application context, and CLEAR_TASK removes the existing
        // activities so MapsActivity becomes the only root.
        val appRestartManager = AppRestartManager {
            component.initCallRepository.refreshBlockedStates()
            val intent = Intent(this, MapsActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            )
            startActivity(intent)
        }

        infoDialogManager.registerCallbacks(this)
        component.permissionRequester.register()
        appRestartManager.register(this)
        registerActivityLifecycleCallbacks(updateManager)
        // Also refreshes blocked states once at startup, not only on restart.
        component.initCallRepository.refreshBlockedStates()
    }

    private fun initAdjust() {
        // Each step is a safe call, so the token is null when the current branding has no Android
        // Adjust data.
        val adjustToken = BrandingRepository.getInstance().currentBranding.adjustData?.androidAdjustData?.appToken
        val config = AdjustConfig(this, adjustToken, AdjustConfig.ENVIRONMENT_PRODUCTION, true)

        Adjust.onCreate(config)
        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
    }

    private fun initLocaleTracking() {
        val crashInstance = Firebase.crashlytics
        // Stores the default locale at startup as a Crashlytics custom key, so crash reports carry
        // it.
        crashInstance.setCustomKey("locale", Locale.getDefault().toString())
        AppLogger.addTree(FirebaseLogTree.INSTANCE)
    }

    private fun initHook() {
    }

    private fun initPlaceholder() {
    }

    override fun onCreate() {
        super.onCreate()
        // Injection comes before the Phoenix check, so every @Inject field is set even in the
        // restart process, which then skips all other setup.
        injectIfNeeded()
        if (ProcessPhoenix.isPhoenixProcess(this)) {
            return
        }

        initHook()
        initLocaleTracking()

        AnalyticsLogger.INSTANCE.initialize(this)
        AppSettings.initialize(this)
        AppServices.getInstance().start()

        // Assigned before initServices and userManager.initialize, so code reached from those
        // calls can read App.instance.
        instance = this

        initServices()

        registerActivityLifecycleCallbacks(ActivityLifecycleLogger())

        userManager.initialize()

        // getSystemService can return null, and channels are created only when the service is
        // present.
        ContextCompat.getSystemService(this, NotificationManager::class.java)?.let {
            notificationChannelManager.createChannels(it)
        }
    }

    companion object {
        @JvmStatic
        lateinit var instance: App
            private set
    }
}
