/*
 * Gates the app behind an immediate Play in-app update. On a fresh start it asks AppUpdateManager
 * for update info, wrapped in an RxJava Maybe. It starts an immediate update flow when one is
 * available or already in progress; otherwise, or if the check fails, it makes the content
 * visible. A non-OK result from that flow finishes the activities of this affinity, and the
 * visible button opens the store instead.
 */
package eu.syrelio.features.update

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ui.IntentFactory
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import eu.syrelio.databinding.ActivityUpdateBinding
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.disposables.Disposables

class UpdateActivity : AppCompatActivity() {

    private val bindingDelegate = BindingDelegate()
    private val binding: ActivityUpdateBinding by bindingDelegate

    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * Starts as an already disposed handle, so onDestroy can dispose it even when no check was
     * subscribed, as after a restore.
     */
    private var updateSubscription = Disposables.disposed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        appUpdateManager = AppUpdateManagerFactory.create(this)

        // Only a fresh start runs the check. After recreation the content is shown at once, so the
        // update flow is not launched a second time.
        if (savedInstanceState == null) {
            // onErrorComplete turns a failed check into completion, so doOnComplete shows the
            // content. A successful check instead reaches subscribe, where a started update leaves
            // the root's visibility unchanged.
            updateSubscription = appUpdateManager
                .appUpdateInfo
                .toMaybeUpdateInfo()
                // A failed update check just shows the content
                .onErrorComplete()
                .doOnComplete { showContent() }
                .subscribe { info ->
                    if (!tryStartUpdate(info)) {
                        // No update was started --> display the content
                        binding.root.visibility = View.VISIBLE
                    }
                }
        } else {
            binding.root.visibility = View.VISIBLE
        }

        val applicationIcon = packageManager.getApplicationIcon(packageName)
        binding.appIcon.setImageDrawable(applicationIcon)
        binding.updateButton.setOnClickListener(::onOpenStoreClick)
    }

    private fun Task<AppUpdateInfo>.toMaybeUpdateInfo(): Maybe<AppUpdateInfo> {
        // Maybe.create builds one emitter per subscription. The Task's failure and success
        // listeners forward their outcome to that emitter.
        return Maybe.create { emitter ->
            subscribeAppUpdateInfo(emitter)
        }
    }

    private fun Task<AppUpdateInfo>.subscribeAppUpdateInfo(emitter: MaybeEmitter<AppUpdateInfo>) {
        addOnFailureListener { e -> emitter.onError(e) }
            .addOnSuccessListener { r -> emitter.onSuccess(r) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After disposal the emitter ignores late Task results, so the subscriber no longer
        // touches this destroyed activity's views.
        updateSubscription.dispose()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_FORCE_UPDATE) {
            // Any result other than RESULT_OK, such as the user leaving the immediate update,
            // closes the app rather than continuing.
            if (resultCode != Activity.RESULT_OK) {
                finishAffinity()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun tryStartUpdate(info: AppUpdateInfo): Boolean {
        // Example: UPDATE_NOT_AVAILABLE returns false here. DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
        // lets an update already under way resume.
        if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE
            && info.updateAvailability() != UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
        ) {
            return false
        }

        // Returns whether the flow was started, and false makes the caller show the content.
        return appUpdateManager.startUpdateFlowForResult(
            info,
            AppUpdateType.IMMEDIATE,
            this,
            REQUEST_FORCE_UPDATE
        )
    }

    private fun showContent() {
        binding.root.visibility = View.VISIBLE
    }

    private fun onOpenStoreClick(v: View) {
        startActivity(IntentFactory.instance.storeIntent(this))
    }

    companion object {

        /**
         * The request code that onActivityResult matches to recognise the update flow's result.
         */
        private const val REQUEST_FORCE_UPDATE = 12315

        fun createIntent(context: Context): Intent {
            return Intent(context, UpdateActivity::class.java)
        }
    }
}
