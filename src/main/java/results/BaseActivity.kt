/*
 * Base activity that exposes activity and permission results as RxJava streams and passes each
 * lifecycle callback on to a map lifecycle dispatcher. Results go into publish subjects, which
 * keep nothing, so a Maybe from awaitActivityResult sees only results that arrive while it is
 * subscribed; the request methods launch only once subscribed. It also applies a locale wrapper,
 * the manifest label and an optional theme, and keeps two disposable bags, one cleared on stop and
 * one disposed on destroy.
 */
package results

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.appcompat.widget.Toolbar
import app.core.ConfigFlags
import app.ui.LocaleUtilsKt
import com.google.firebase.crashlytics.FirebaseCrashlytics
import eu.syrelio.DispatchingInjector
import eu.syrelio.R
import eu.syrelio.features.map.MapLifecycle
import eu.syrelio.features.map.MapLifecycleDispatcher
import injection2.HasAndroidInjector
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import viewmodels.ActivityViewModelsSupplier

abstract class BaseActivity(
        private val themeResId: Int = 0
) : androidx.appcompat.app.AppCompatActivity(), HasAndroidInjector {

    lateinit var viewModelsSupplierFactory: ActivityViewModelsSupplier.Factory
    lateinit var supportFragmentInjector: DispatchingInjector

    /**
     * Disposed for good in onDestroy; anything added later is disposed at once.
     */
    protected val destroyDisposables = CompositeDisposable()
    /**
     * Cleared, not disposed, in onStop, so it takes new work after the next start.
     */
    protected val stopDisposables = CompositeDisposable()

    /** [destroyDisposables], for the helpers of this package (getDestroyDisposablesOf). */
    internal val destroyDisposablesOf: CompositeDisposable
        get() = destroyDisposables

    /**
     * Gets every result regardless of request code; a result arriving with no subscriber is lost.
     */
    private val createSubject = PublishSubject.create<ActivityResult>()

    private val permissionResults = PublishSubject.create<PermissionResult>()

    protected val lifecycleDelegate = MapLifecycleDispatcher()

    /**
     * Each read builds a new supplier around a lambda calling the factory, so
     * viewModelsSupplierFactory must be set before that lambda runs.
     */
    val viewModelsFactory: ActivityViewModelsSupplier
        get() = LazyActivityViewModelsSupplier { viewModelsSupplierFactory.createComponent(this) }

    val permissionResultsObservable: Observable<PermissionResult>
        get() = permissionResults

    /**
     * A label resource of 0 means the manifest gives none, so the title is kept; a missing
     * activity entry goes to Crashlytics instead of being thrown.
     */
    private fun setActivityLabel() {
        try {
            val label = packageManager.getActivityInfo(componentName, 0).labelRes
            if (label != 0) {
                setTitle(label)
            }
        } catch (ex: PackageManager.NameNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * Nothing launches until the Maybe is subscribed, and each subscription launches again;
     * requestActivityResult follows the same pattern.
     */
    fun requestIntentSenderForResult(
            intent: PendingIntent,
            requestCode: Int
    ): Maybe<ActivityResult> = awaitActivityResult(requestCode).doOnSubscribe {
            startIntentSenderForResult(intent.intentSender, requestCode, null, 0, 0, 0)
    }

    fun requestActivityResult(
            intent: Intent,
            requestCode: Int
    ): Maybe<ActivityResult> = awaitActivityResult(requestCode).doOnSubscribe {
        startActivityForResult(intent, requestCode)
    }

    /**
     * Completes with the first result carrying this request code, or empty if createSubject
     * completes first.
     */
    fun awaitActivityResult(requestCode: Int): Maybe<ActivityResult> {
        return createSubject
                .filter { result -> result.requestCode == requestCode }
                .firstElement()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleUtilsKt.wrapWithLocale(newBase, "en", ConfigFlags.supportedLanguages))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        createSubject.onNext(ActivityResult(requestCode, resultCode, data))
    }

    @CallSuper
    override fun onCreate(bundle: Bundle?) {
        setActivityLabel()
        super.onCreate(bundle)
        // Only set Theme if the themeResId was specified on creation!
        if (themeResId != 0) {
            setTheme(themeResId)
        }
        lifecycleDelegate.onCreate(bundle)
        // Completing both subjects ends pending result Maybes empty and completes permission
        // subscribers; results after that are dropped.
        lifecycleDelegate.addListener(MapLifecycle.FACTORY.create {
            createSubject.onComplete()
            permissionResults.onComplete()
        })
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        destroyDisposables.dispose()
        lifecycleDelegate.onDestroy()
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        lifecycleDelegate.onPause()

    }

    @CallSuper
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // A denial becomes SHOULD_SHOW_RATIONALE (1) if the system wants a rationale shown, else
        // DENIED (2); any other code counts as GRANTED (0).
        val results = IntArray(grantResults.size)
        for ((i, grantResult) in grantResults.withIndex()) {
            results[i] = when (grantResult) {
                PackageManager.PERMISSION_DENIED -> if (shouldShowRequestPermissionRationale(permissions[i])) {
                    PermissionResult.SHOULD_SHOW_RATIONALE
                } else {
                    PermissionResult.DENIED
                }
                else -> PermissionResult.GRANTED
            }
        }
        // Reaches only current subscribers of permissionResultsObservable.
        permissionResults.onNext(PermissionResult(requestCode, permissions, results))
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        lifecycleDelegate.onResume()
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        lifecycleDelegate.onSaveInstanceState(outState)
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        lifecycleDelegate.onStart()
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        lifecycleDelegate.onStop()
        stopDisposables.clear()
    }


    /**
     * Makes the layout's toolbar the action bar and shows the up arrow. A layout without a toolbar
     * keeps the window's own action bar.
     */
    fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            setSupportActionBar(toolbar)
        }
        enableUpNavigation()
    }

    /** Shows the up arrow in the action bar; pressing it finishes the screen. */
    fun enableUpNavigation() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /** The line under the title in the action bar; null removes it. */
    fun setSubtitle(subtitle: CharSequence?) {
        supportActionBar?.subtitle = subtitle
    }

    fun setToolbarSubtitle(subtitle: String?) {
        setSubtitle(subtitle)
    }

    /**
     * Returns the injected dispatcher, so supportFragmentInjector must be set before anything asks
     * for injection.
     */
    override fun androidInjector(): dagger.android.AndroidInjector<Any> {
        return supportFragmentInjector
    }

}
