/*
 * Gates and launches the notification permission prompt on Android 13 and later. Both public entry
 * points check the SDK level, a session flag kept by this instance and the time held in the
 * preference store, then call the private launcher. The launcher registers an activity-result
 * callback that uses the nested contract. The resulting chain is cached and subscribed at once, so
 * the prompt starts even if the caller ignores the returned Completable. A granted result or a
 * rationale error writes the current time back to the store.
 */
package app.notify.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentActivity
import app.log.Logger
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import java.time.Duration
import java.time.Instant
import java.util.concurrent.TimeUnit

/**
 * Requests the [POST_NOTIFICATIONS][android.Manifest.permission.POST_NOTIFICATIONS] permission on Android 13 and
 * later, at most once per session. A request is skipped while the last one is too recent; the wait is longer when
 * a rationale should be shown first.
 *
 * The time of the last request is stored in [prefs] once a result arrives, or when the rationale fails.
 */
class NotificationPermissionRequester(private val prefs: PreferenceStore) {

  /**
   * The flag is set before any rationale or prompt runs, and again on a granted result. A new
   * requester instance starts at false, so a session lasts as long as this object.
   */
  private var askedThisSession = false

  /**
   * Requests the permission. If the system says a rationale should be shown, [showRationale] runs first and the
   * request follows it. The returned [Completable] has already been subscribed.
   */
  fun requestPermission(
    activity: FragmentActivity,
    showRationale: Completable = RationaleHelper.rationale(activity)
  ): Completable {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return Completable.complete()

    if (askedThisSession) {
      Logger.verbose("NO-OP: Already asked this session")
      return Completable.complete()
    }

    val explain = activity.shouldShowRequestPermissionRationale(POST_NOTIFICATIONS)
    val last = prefs.lastAsked
    val diff = last?.let { Duration.between(last, Instant.now()) }
    // This is the number of whole days to wait. Because toDays() truncates, a minimum of 1 still
    // skips a gap of 47 hours (toDays 1), while a gap of 48 hours goes ahead.
    val min = if (explain) 7 else 1
    if (diff != null && diff.toDays() <= min) {
      Logger.verbose("NO-OP: Last asked ${diff.toHours()}h ago")
      return Completable.complete()
    }

    // The flag is set before anything runs, so a second call during the rationale or its delay
    // returns at once.
    askedThisSession = true
    if (explain) {
      Logger.verbose("Prompt rationale")
      // The prompt launches two seconds after the rationale completes. If the rationale errors,
      // the time is recorded and no prompt follows. The internal subscription swallows that error,
      // but the returned Completable still emits it.
      return showRationale
        .doOnError { recordLastAsked() }
        .subscribeOn(AndroidSchedulers.mainThread())
        .delay(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
        .andThen(launchPermissionRequest(activity))
        .ignoreElement()
        .cacheAndSubscribeNow()
    }

    return launchPermissionRequest(activity)
      .ignoreElement()
      .cacheAndSubscribeNow()
  }

  /**
   * Requests the permission without a rationale. Nothing happens if the system says a rationale should be shown.
   */
  fun requestPermissionIfDue(activity: FragmentActivity) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return

    if (askedThisSession) {
      Logger.verbose("NO-OP: Already asked this session")
      return
    }

    val shouldExplain = activity.shouldShowRequestPermissionRationale(POST_NOTIFICATIONS)
    // Unlike requestPermission, this path never shows a rationale, so it waits until the system no
    // longer asks for one.
    if (shouldExplain) {
      Logger.verbose("NO-OP: Should explain more")
      return
    }

    val last = prefs.lastAsked
    val diff = last?.let { Duration.between(last, Instant.now()) }
    // The wait is a fixed one whole day, the same as the non-rationale case in requestPermission.
    if (diff != null && diff.toDays() <= 1) {
      Logger.verbose("NO-OP: Last asked ${diff.toHours()}h ago")
      return
    }

    launchPermissionRequest(activity)
      .ignoreElement()
      .cacheAndSubscribeNow()
  }

  /**
   * The Maybe emits a Granted result, or completes empty on Denied. Disposing it unregisters the
   * launcher.
   */
  private fun launchPermissionRequest(activity: FragmentActivity): Maybe<PostNotificationsContract.Result> =
    Maybe.create { emitter ->
      val launcher = activity.activityResultRegistry.register(
        "notificationPermission:unprompted",
        PostNotificationsContract()
      ) { result ->
        Logger.verbose("Result $result")
        when (result) {
          is PostNotificationsContract.Result.Denied -> emitter.onComplete()
          is PostNotificationsContract.Result.Granted -> {
            // Any Granted result counts here, even Granted(false), so it marks the session and
            // stores the time.
            askedThisSession = true
            recordLastAsked()
            emitter.onSuccess(result)
          }
        }
      }
      launcher.launch(POST_NOTIFICATIONS)
      emitter.setDisposable(Disposables.fromRunnable { launcher.unregister() })
    }

  /**
   * cache() runs the work once and replays its outcome to every subscriber. The internal
   * subscription starts the work now and turns errors into completion, so they do not reach
   * RxJava's global error handler.
   */
  private fun Completable.cacheAndSubscribeNow(): Completable = this.cache()
    .apply { onErrorComplete().observeOn(AndroidSchedulers.mainThread()).subscribe() }

  private fun recordLastAsked() {
    Logger.verbose("Update last asked")
    prefs.lastAsked = Instant.now()
  }

  /**
   * Contract requesting the [POST_NOTIFICATIONS][android.Manifest.permission.POST_NOTIFICATIONS] permission.
   */
  class PostNotificationsContract : ActivityResultContract<String, PostNotificationsContract.Result>() {

    sealed class Result {
      data class Granted(val granted: Boolean) : Result() {
        override fun toString() = "Result(granted=$granted)"
      }

      object Denied : Result()
    }

    override fun createIntent(context: Context, input: String): Intent = Intent(ACTION_REQUEST_PERMISSIONS)
      .putExtra(EXTRA_PERMISSIONS, arrayOf(input))

    override fun getSynchronousResult(
      context: Context,
      input: String
    ): SynchronousResult<Result>? = if (context.checkSelfPermission(input) == PERMISSION_GRANTED) {
      // When the permission is already held, no prompt is shown and the callback receives
      // Granted(true) at once, which also records the time.
      SynchronousResult(Result.Granted(true))
    } else null

    override fun parseResult(resultCode: Int, intent: Intent?): Result = when {
      // A cancelled result, missing data, or an empty or absent grant array all count as Denied.
      // For example, the grant array [DENIED, GRANTED] gives Granted(true), and [DENIED] gives
      // Granted(false).
      intent == null || resultCode != Activity.RESULT_OK -> Result.Denied
      else -> intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS)
        ?.takeUnless { it.isEmpty() }
        ?.let { grantResults -> Result.Granted(grantResults.any { it == PERMISSION_GRANTED }) }
        ?: Result.Denied
    }
  }

  companion object {
    /**
     * These strings are the permission names and the AndroidX action and extra keys for requesting
     * permissions, which the contract reads and writes.
     */
    private const val POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS"
    private const val ACTION_REQUEST_PERMISSIONS =
      "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
    private const val EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS"
    private const val EXTRA_PERMISSION_GRANT_RESULTS =
      "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
  }
}
