/*
 * Screen where a signed-in user deletes their account, driven by a LoginPresenter that calls back
 * through the LoginView methods. onCreate reads the current user from the app's user manager and
 * finishes at once if there is none. Otherwise it builds the presenter and wires the delete button
 * to onSubmit. The callbacks show a confirmation dialog, a validated password prompt or an error
 * alert, or relaunch the maps screen in a fresh task.
 */
package eu.syrelio.features.profile.deleteaccount

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.core.Strings
import app.core.Styles
import app.dialog.ErrorAlerts
import app.dialog.TextInputDialog
import app.login.presenter.LoginPresenter
import app.login.presenter.LoginPresenterImpl
import app.login.presenter.LoginView
import app.network.toBackendError
import app.ui.text.TextSource
import app.user.PasswordLogin
import eu.syrelio.App
import eu.syrelio.api.model.user.User
import eu.syrelio.databinding.ActivityDeleteAccountBinding
import eu.syrelio.features.maps.MapsActivity
import io.reactivex.rxkotlin.plusAssign
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import results.BaseActivity2

class DeleteAccountActivity : BaseActivity2(), LoginView {

    /**
     * These lateinit fields are set only after the user check in onCreate, so if the activity
     * finishes early, reading them throws UninitializedPropertyAccessException.
     */
    private lateinit var deleteAccountPresenter: LoginPresenter
    private lateinit var accountDeletionTracker: PasswordLogin
    private lateinit var user: User

    // Inflates the binding on first access and keeps it afterwards.
    private val binding by object : ReadOnlyProperty<Activity, ActivityDeleteAccountBinding> {
        private var binding: ActivityDeleteAccountBinding? = null

        override fun getValue(thisRef: Activity, property: KProperty<*>): ActivityDeleteAccountBinding {
            binding?.let { return it }
            // Inflated against the content frame with attachToRoot false, so layout params resolve
            // from that parent while setContentView does the attaching.
            val group = thisRef.findViewById<ViewGroup>(android.R.id.content)
            val layoutInflater = thisRef.layoutInflater
            return ActivityDeleteAccountBinding.inflate(layoutInflater, group, false).also { binding = it }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first access to binding triggers the inflation, and the buttons below rely on the
        // same instance.
        setContentView(binding.root)
        setupToolbar()
        setTitle(Strings.deleteAccountTitle)

        val app = application as App
        val backendApi = app.accountService()
        val userManager = app.userManager
        val currentUser = app.userManager.userComponent().logger.userState
        // Null when nobody is signed in, which is the case handled by the early finish below.
        val user: User? = currentUser.value

        if (user == null) {
            finish()
            return
        }

        this.user = user
        this.deleteAccountPresenter = LoginPresenterImpl(this, backendApi, user,
                userManager)
        this.accountDeletionTracker = PasswordLogin(backendApi, app.userManager.userComponent().logger)
        binding.deleteButton.setOnClickListener { deleteAccountPresenter.onSubmit() }
    }

    override fun showPasswordError() {
        AlertDialog.Builder(this, Styles.alertDialog)
                .setTitle(Strings.deleteAccountDialogTitle)
                .setMessage(Strings.deleteAccountDialogMessage)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(Strings.deleteAccountDialogConfirm) { _, _ -> deleteAccountPresenter.onPasswordEntered("") }
                .create()
                .show()
    }

    override fun showSessionValid() {
        // The prompt subscription is added to destroyDisposables, so it is disposed along with
        // that collection.
        destroyDisposables += TextInputDialog(this, Styles.alertDialog)
                .promptWithValidator(
                        title = TextSource.Resource(Strings.deleteAccountPasswordTitle),
                        value = "",
                        hint = TextSource.Resource(Strings.deleteAccountPasswordHint),
                        confirmButtonText = TextSource.Resource(Strings.deleteAccountPasswordConfirm),
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
                        message = TextSource.Resource(Strings.deleteAccountPasswordDisabled),
                        validate = { it.isNotEmpty() }
                ).subscribe { password ->
                    deleteAccountPresenter.onPasswordEntered(password ?: "")
                }
    }

    override fun showError(throwable: Throwable) {
        ErrorAlerts.show(this, throwable.toBackendError())
    }

    override fun navigateToMain() {
        startActivity(
                Intent(this, MapsActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    companion object {
        /**
         * Carries no extras, because the activity looks up the current user itself in onCreate.
         */
        fun createIntent(context: Context) = Intent(context, DeleteAccountActivity::class.java)
    }
}
