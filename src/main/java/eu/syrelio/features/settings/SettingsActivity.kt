/*
 * Shows the settings screen: an ordered list of injected setting items, buttons for locale, legal
 * and contact pages, and two switches that choose whether a password guards payments and history.
 * The edited switch state lives in optionsSubject. It is seeded from the saved instance state, or
 * else from the first user the repository emits after onStart, and each switch change replaces one
 * field of the current value. The menu action stays enabled while the edited options differ from
 * the user's. Saving first verifies the password, or first sets one, when the user's state calls
 * for it, and then goes through PasswordRepository.updatePassword.
 */
package eu.syrelio.features.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.auth.PasswordTimestamp
import app.base.ResetExtensionsKt
import app.delegate.createDisposable
import app.di.SettingsSubcomponent
import app.biometric.BiometricPasswordPrompt
import app.links.LinkOpener
import app.network.BackendApi
import app.resource.Resource
import com.jakewharton.rxbinding3.widget.checkedChanges
import settings.SettingsItem
import app.settings.showErrorDialog
import app.ui.getOverrideLocale
import app.user.PasswordLogin
import app.user.PasswordRepository
import app.user.UserViewModel
import eu.syrelio.R
import eu.syrelio.api.model.user.PasswordOptions
import eu.syrelio.api.model.user.User
import eu.syrelio.databinding.ActivitySettingsBinding
import eu.syrelio.features.login.password.set.SetPasswordActivity
import eu.syrelio.features.settings.locale.ChangeLocaleActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import language.LocaleResolver
import lifecycle.Titled
import results.BaseActivity2

class SettingsActivity : BaseActivity2(R.style.SettingsTheme), Titled {

    @Inject
    lateinit var verifyPassword: PasswordLogin

    @Inject
    lateinit var apiService: BackendApi

    @Inject
    lateinit var dataRepository: UserViewModel

    @Inject
    lateinit var passwordStorage: PasswordTimestamp

    private lateinit var settingItems: Iterable<SettingsItem>

    private lateinit var default: Locale

    private val binding by BindingDelegate()

    private var menuDisposable: Disposable? by createDisposable()
    private val optionsSubject = BehaviorSubject.create<PasswordOptions>()

    /**
     * Entries are sorted by key in ascending order and only the values are kept, so keys 2 and 1
     * give the items in order 1, 2. This must run before onCreate, because onCreate and onResume
     * read the lateinit settingItems and would throw if it were unset.
     */
    fun initSettingItems(itemsSubcomponentFactory: SettingsSubcomponent.Factory) {
        this.settingItems = itemsSubcomponentFactory.create(this).viewModelFactories
                .entries
                .sortedBy { (sort, _) -> sort }
                .map { (_, item) -> item }
    }

    /**
     * The locale is resolved from the base context before super runs. onCreate uses it in the
     * title fallback when no override locale is set.
     */
    override fun attachBaseContext(newBase: Context) {
        default = LocaleResolver.INSTANCE.resolveLocale(newBase)
        super.attachBaseContext(newBase)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_SET_PASSWORD ->
                if (resultCode == Activity.RESULT_OK) {
                    // Runs when SetPasswordActivity returns OK, so the options that required the
                    // new password are saved. BehaviorSubject replays its current value, so
                    // blockingFirst returns the latest edit at once when one is set.
                    saveOptions(optionsSubject.blockingFirst())
                }

            else ->
                super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.toolbar)
        enableUpNavigation()

        settingItems.forEach { item ->
            item.attachTo(binding.activitySettingsList)
        }

        binding.backButton.setOnClickListener { openLocaleSettings(this, it) }
        // Shows the override locale's name, capitalized. Without an override it shows the system
        // default string, filled with the locale resolved in attachBaseContext.
        binding.title.text = getOverrideLocale(this)
            ?.displayName
            ?.let { it.capitalize() }
            ?: getString(R.string.language_system_default, default.displayName.capitalize())
        binding.nextButton.setOnClickListener { openLegalPage(it) }
        binding.footer.setOnClickListener { openContactPage(it) }

        // Pushes each options value into the switches, and a null field leaves its switch
        // unchanged. Setting isChecked to the state a switch already has fires no change, so the
        // echo through checkedChanges ends after one repeated emission.
        optionsSubject.subscribe { (paymentPasswordUsed, historyPasswordUsed) ->
            paymentPasswordUsed?.let { binding.switchPayment.isChecked = it }
            historyPasswordUsed?.let { binding.switchHistory.isChecked = it }
        }
        // checkedChanges also emits the switch's initial state on subscribe. The hasValue guard
        // drops that emission and any toggle made before options are seeded.
        binding.switchPayment.checkedChanges().subscribe { checked ->
            if (optionsSubject.hasValue()) {
                optionsSubject.onNext(optionsSubject.value!!.copy(/* paymentPasswordUsed = */ checked, optionsSubject.value!!.historyPasswordUsed))
            }
        }
        binding.switchHistory.checkedChanges().subscribe { checked ->
            if (optionsSubject.hasValue()) {
                optionsSubject.onNext(optionsSubject.value!!.copy(optionsSubject.value!!.paymentPasswordUsed, /* historyPasswordUsed = */ checked))
            }
        }

        // This runs in onCreate, before onStart delivers the user. Restored options therefore win
        // over the server copy in applyUser. A missing key reads as null.
        savedInstanceState?.takeIf { it.containsKey(OPTION_PAYMENT) || it.containsKey(OPTION_HISTORY) }?.let { bundle ->
            optionsSubject.onNext(
                PasswordOptions(
                    /* paymentPasswordUsed = */ if (bundle.containsKey(OPTION_PAYMENT)) bundle.getBoolean(OPTION_PAYMENT) else null,
                    /* historyPasswordUsed = */ if (bundle.containsKey(OPTION_HISTORY)) bundle.getBoolean(OPTION_HISTORY) else null
                )
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.settings, menu)

        val menuItem = menu.findItem(R.id.action_new)

        // The action is enabled only while the edited options differ from the user's current ones
        val userOptions = dataRepository.observeUser()
            .filter { it.data != null }
            .map { it.data!!.passwordOptions }
        // combineLatest emits only after both sources have a value, so the item keeps its inflated
        // state until then. For example, user options (true, false) against edited options (true,
        // true) are unequal, so the item is enabled.
        Observable.combineLatest(arrayListOf(userOptions, optionsSubject)) { data ->
            data[0] != data[1]
        }.observeOn(AndroidSchedulers.mainThread()).subscribe { enabled ->
            menuItem.isEnabled = enabled
        }.let { menuDisposable = it }

        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        menuDisposable?.dispose()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only non-null fields are written. A null field leaves its key absent, and onCreate reads
        // an absent key back as null.
        optionsSubject.value?.let { (paymentPasswordUsed, historyPasswordUsed) ->
            paymentPasswordUsed?.let { outState.putBoolean(OPTION_PAYMENT, it) }
            historyPasswordUsed?.let { outState.putBoolean(OPTION_HISTORY, it) }
        }
    }

    /**
     * The menu action hands the latest edited options to handleOptionsClick, which picks how they
     * get saved.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_new -> {
                handleOptionsClick(optionsSubject.blockingFirst()!!)
                true
            }

            else ->
                super.onOptionsItemSelected(item)
        }
    }

    /**
     * Each setting item refreshes on every resume, so changes made in screens opened from here
     * show on return.
     */
    override fun onResume() {
        super.onResume()
        settingItems.forEach { itemViewModel ->
            itemViewModel.update()
        }
    }

    override fun onStart() {
        super.onStart()
        ResetExtensionsKt.clearAll(dataRepository)

        // Every user emission is applied on the main thread, because applyUser touches views.
        stopDisposables += dataRepository.observeUser().observeOn(AndroidSchedulers.mainThread()).subscribe {
            applyUser(it)
        }
    }

    private fun startSetPasswordActivity() {
        val intent = SetPasswordActivity.newIntent(this, null)
        startActivityForResult(intent, REQUEST_SET_PASSWORD)
    }

    /**
     * Returns silently when the user resource has no data. If the user has a password, the save
     * goes through verification. If not, options (true, false) first open SetPasswordActivity and
     * are saved on its OK result, while options (false, null) are saved directly.
     */
    private fun handleOptionsClick(options: PasswordOptions) {
        val user = dataRepository.observeUser().blockingFirst().data ?: return
        if (user.isPasswordAvailable) {
            verifyPasswordThenSave(options)
        } else if (options.paymentPasswordUsed == true || options.historyPasswordUsed == true) {
            startSetPasswordActivity()
        } else {
            saveOptions(options)
        }
    }

    private fun verifyPasswordThenSave(options: PasswordOptions) {
        // Only a locked timestamp store triggers the biometric prompt. A successful login
        // refreshes the timestamp before saving, and a failure shows an error dialog without
        // saving.
        if (passwordStorage.isLocked()) {
            BiometricPasswordPrompt.prompt(this, getString(R.string.password_verify_title), null) { pw ->
                verifyPassword.loginWithPassword(pw)
            }.subscribe(
                { saveAfterVerification(options) },
                { showErrorDialog(it) }
            )
        } else {
            saveOptions(options)
        }
    }

    private fun saveAfterVerification(options: PasswordOptions) {
        passwordStorage.updateTimestamp()
        saveOptions(options)
    }

    private fun saveOptions(options: PasswordOptions) {
        // Success needs no handling here, and any error is shown in a dialog.
        PasswordRepository(apiService, dataRepository)
            .updatePassword(options)
            .subscribe({ }, this::showErrorDialog)
    }

    private fun applyUser(resource: Resource<User?>) {
        // The password section shows only when the user has a valid contact. Null data hides it.
        binding.passwordSection.visibility = if (resource.data?.hasValidContact == true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Only the first user with options seeds the subject. Later emissions, and options already
        // restored from state, are not overwritten, so the user's unsaved edits survive.
        if (!optionsSubject.hasValue()) {
            resource.data?.passwordOptions?.let { options ->
                optionsSubject.onNext(options)
            }
        }
    }

    /**
     * Inflates the binding once on first access and returns the cached instance afterward. The
     * content view is passed as parent without attaching, so layout params resolve and
     * setContentView does the attaching.
     */
    private class BindingDelegate : ReadOnlyProperty<Activity, ActivitySettingsBinding> {

        private var binding: ActivitySettingsBinding? = null

        override fun getValue(thisRef: Activity, property: KProperty<*>): ActivitySettingsBinding {
            binding?.let { return it }
            val group = thisRef.findViewById<ViewGroup>(android.R.id.content)
            return ActivitySettingsBinding.inflate(thisRef.layoutInflater, group, false).also {
                binding = it
            }
        }

    }

    companion object {

        /**
         * The request code that ties the SetPasswordActivity result to the save in
         * onActivityResult.
         */
        private const val REQUEST_SET_PASSWORD = 33
        /**
         * Bundle keys for the two edited flags. A key is present only when its flag was non-null
         * at save time.
         */
        private const val OPTION_PAYMENT = "option_payment"
        private const val OPTION_HISTORY = "option_history"

        private fun openLocaleSettings(activitySettings: SettingsActivity, view: View) {
            activitySettings.startActivity(Intent(activitySettings, ChangeLocaleActivity::class.java))
        }

        private fun openLegalPage(view: View) {
            LinkOpener.openLegal(view.context)
        }

        private fun openContactPage(view: View) {
            LinkOpener.openContact(view.context)
        }
    }
}
