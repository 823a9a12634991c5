/*
 * On the first launch after install, queries the platform install-referrer service once and stores
 * the referrer URL, the instant flag and the timestamps in preferences. Separately,
 * captureInstallIntent builds an AppEvent from the launching intent and holds it in memory, and
 * trackInstall posts that event once and clears it. captureInstallIntent must run before
 * trackInstall, or nothing is sent.
 */
package app.deeplink

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.DeadObjectException
import app.network.BackendApi
import app.prefs.PreferencesBase
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import eu.syrelio.api.model.referral.AppEvent
import eu.syrelio.api.model.referral.ReferralType
import io.reactivex.Completable
import io.reactivex.disposables.Disposables

class InstallReferrerTracker(private val context: Context, preferences: SharedPreferences) : PreferencesBase(preferences) {
	/**
	 * Used by trackInstall to report a failed post to Crashlytics before the error is swallowed.
	 */
	private object ErrorLogger : Function1<Throwable, Unit> {
		override fun invoke(p1: Throwable) {
			FirebaseCrashlytics.getInstance().recordException(p1)
		}
	}

	private var hasBeenOpened by booleanPreference("was_opened", false)
	private var referrerUrl by stringPreference("referrer_url")
	private var referralTimestamp by longPreference("referrer_click_time")
	private var installTimestamp by longPreference("referrer_install_time")
	private var instantUsed by booleanPreference("referrer_instant_app_used", false)

	/**
	 * Property initializers and init run in declaration order, so isInstall reads the flag before
	 * init sets it to true. A fresh install therefore sees true here, and later launches see
	 * false.
	 */
	private val isInstall = !hasBeenOpened

	/**
	 * Kept only in memory, so an event that is captured but never tracked is lost when this object
	 * goes away.
	 */
	private var pendingEvent: AppEvent? = null

	init {
		if (isInstall) {
			hasBeenOpened = true
			startReferrerCheck()
		}
	}

	/**
	 * cache().subscribe() starts the connection as soon as this runs, and cache makes any later
	 * subscriber share that one outcome. Completing the emitter disposes the resource set below,
	 * which ends the connection.
	 */
	private fun startReferrerCheck(): Completable {
		val client = InstallReferrerClient.newBuilder(context).build()
		return Completable.create { emitter ->
			client.startConnection(object : InstallReferrerStateListener {
				override fun onInstallReferrerSetupFinished(responseCode: Int) {
					FirebaseCrashlytics.getInstance().log("referrer finished $responseCode")

					when (responseCode) {
						InstallReferrerClient.InstallReferrerResponse.OK -> {
							//check if disposed in the meantime
							if (!emitter.isDisposed && client.isReady) {
								try {
									// Reading from the service can throw DeadObjectException if it
									// has died. The exception is logged and the fields are left
									// unchanged.
									val referrer = client.installReferrer
									referrerUrl = referrer.installReferrer
									instantUsed = referrer.googlePlayInstantParam
									referralTimestamp = referrer.referrerClickTimestampSeconds
									installTimestamp = referrer.installBeginTimestampSeconds
								} catch (e: DeadObjectException) {
									FirebaseCrashlytics.getInstance().recordException(e)
									emitter.onComplete()
								}
							} else {
								FirebaseCrashlytics.getInstance().recordException(IllegalStateException("client not ready"))
							}
							emitter.onComplete()
						}
						InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
							FirebaseCrashlytics.getInstance().recordException(IllegalStateException("referrer service not supported"))
							emitter.onComplete()
						}
						InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
							FirebaseCrashlytics.getInstance().recordException(IllegalStateException("referrer service unavailable"))
							emitter.onComplete()
						}
						else -> emitter.onComplete()
					}
				}

				// Completing here keeps the cached Completable from waiting forever when the
				// service drops.
				override fun onInstallReferrerServiceDisconnected() {
					FirebaseCrashlytics.getInstance().log("referrer disconnected")
					FirebaseCrashlytics.getInstance().recordException(IllegalStateException("referrer service disconnected"))
					emitter.onComplete()
				}
			})
			val disposable = Disposables.fromAction {
				disposeClient(client)
			}
			emitter.setDisposable(disposable)
		}.cache()
			.apply {
				subscribe()
			}
	}

	fun trackInstall(apiService: BackendApi) {
		pendingEvent?.let { event ->
			FirebaseCrashlytics.getInstance().log("Tracking install $event")
			apiService.postAppEvent(event)
				.doOnError(ErrorLogger::invoke)
				.onErrorComplete()
				.subscribe()
		}
		// Cleared in every case, so each captured event is posted at most once, and a repeat call
		// does nothing.
		pendingEvent = null
	}

	fun captureInstallIntent(activity: Activity) {
		// Without intent data, any previously captured event is kept unchanged.
		val uri = activity.intent.data ?: return

		val type = if (isInstall) {
			ReferralType.INSTALL
		} else {
			ReferralType.EXISTING
		}

		// app_id is preferred. Otherwise the activity's referrer is used, which can be null.
		val appId = uri.getQueryParameter("app_id") ?: activity.referrer?.toString()
		val url = uri.toString()

		pendingEvent = AppEvent(/* event = */ type, /* referrer = */ appId, /* deepLink = */ url)
	}

	companion object {

		/**
		 * Kept in the companion object so the dispose action captures only the client.
		 */
		private fun disposeClient(client: InstallReferrerClient) {
			FirebaseCrashlytics.getInstance().log("referrer disposed")
			client.endConnection()
		}
	}
}
