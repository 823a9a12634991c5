/*
 * Lets the user add a customer card payment method by scanning a QR code or by typing one or two
 * manual fields, then submits it through CustomerCardViewModel. onCreate builds the views and
 * wires the buttons. The scan path goes through a camera permission check and then the scanner
 * launcher, whose result is passed to submitCard. The manual path sends the typed fields straight
 * to submitCard. Both paths share one success dialog, which finishes the activity with RESULT_OK
 * on dismissal, and every subscription is added to destroyDisposables.
 */
package eu.syrelio.features.payment.addpaymentmethod.customercard

import android.Manifest.permission.CAMERA
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import app.dialog.ErrorDialogs
import app.payment3.withLoading
import app.permissions.permissionLauncher
import app.ui.IntentFactory
import app.ui.launchWithNull
import app.payment3.SubmitSuccessResult
import eu.syrelio.viewmodels.suppliers.getViewModel
import eu.syrelio.R
import eu.syrelio.api.model.payment.PaymentMethodType
import eu.syrelio.common.ProgressButton
import eu.syrelio.databinding.ActivityCustomerCardInputBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import lifecycle.Titled
import results.BaseActivity2

class CustomerCardInputActivity : BaseActivity2(), Titled {

    companion object {
        @JvmStatic
        fun newIntent(context: Context, paymentMethodType: PaymentMethodType): Intent {
            return Intent(
                context,
                CustomerCardInputActivity::class.java,
            ).putExtra(CustomerCardViewModel.key, paymentMethodType)
        }
    }

    /**
     * Must be assigned before viewModel is first read, which happens in initViews during onCreate;
     * otherwise the lateinit access throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: CustomerCardViewModel.CustomerCardCallbacks

    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted -> onCameraPermissionResult(isGranted) }.permissionLauncher(CAMERA)

    private val scannerLauncher = registerForActivityResult(QrCodeScannerContract()) {
        onScanResult(it)
    }

    /**
     * Created lazily on first access by passing viewModelFactory into getViewModel, so the
     * factory's value at that moment is the one used.
     */
    private val viewModel: CustomerCardViewModel by viewModelsFactory.let { provider ->
        lazy { provider.getViewModel(CustomerCardViewModel::class.java, viewModelFactory) }
    }

    /**
     * Backed by ActivityBindingDelegate, so the layout is inflated the first time binding is read,
     * which is the setContentView call in initViews.
     */
    private val binding: ActivityCustomerCardInputBinding by ActivityBindingDelegate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        observeButtonState()
    }

    private fun observeButtonState() {
        // combineLatest emits only once both streams have produced a value, then again on each
        // change of either. For example, loading false with invalid inputs enables the scan submit
        // button but keeps the manual one disabled, while loading true disables both.
        Observables.combineLatest(viewModel.loading, viewModel.manualInputsValid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (loading, inputsValid) ->
                binding.scanActionSubmit.isEnabled = !loading
                binding.manualActionSubmit.isEnabled = !loading && inputsValid
            }
            .addTo(destroyDisposables)
    }

    private fun showSuccessAlertDialog(result: SubmitSuccessResult) {
        // Dismissing by OK, back or tapping outside all reach the dismiss listener, so the
        // activity finishes with the result however the dialog closes.
        AlertDialog.Builder(this)
            .setTitle(result.title)
            .setMessage(result.message)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { finishWithResult(result) }
            .show()
    }

    private fun finishWithResult(result: SubmitSuccessResult) {
        // The caller reads the new payment method from the "method" extra of this RESULT_OK
        // intent.
        val data = Intent().putExtra("method", result.paymentMethod)
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * A non-null code submits the scanned string via submitCardCode, while null submits whatever
     * manual inputs the view model holds. The given button is passed to withLoading, and the
     * outcome is shown on the main thread as either the success dialog or an error dialog.
     */
    private fun submitCard(qrCodeString: String?, button: ProgressButton) {
        (qrCodeString
            ?.let { viewModel.submitCardCode(it) }
            ?: viewModel.submitManualInputs())
            .observeOn(AndroidSchedulers.mainThread())
            .withLoading(button)
            .subscribe({ result ->
                showSuccessAlertDialog(result)
            }, { error ->
                ErrorDialogs.instance.showThrowable(this, error)
            })
            .addTo(destroyDisposables)
    }

    /**
     * If permission is already granted, the scanner opens. If no rationale is needed, including on
     * the very first request, the permission is requested directly. Otherwise a rationale dialog
     * comes first, and only its OK button leads to the request, while cancel does nothing.
     */
    private fun checkCameraPermission() = when {
        checkSelfPermission(CAMERA) == PackageManager.PERMISSION_GRANTED -> launchCameraScanner()
        !shouldShowRequestPermissionRationale(CAMERA) -> launchCameraPermission()
        else -> AlertDialog.Builder(this)
            .setTitle(R.string.permission_rationale_title)
            .setMessage(R.string.permission_rationale_message)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ -> onRationaleConfirmed() }
            .show()
    }

    private fun onRationaleConfirmed() {
        launchCameraPermission()
    }

    private fun launchCameraPermission() {
        cameraPermissionLauncher.launch()
    }

    private fun initViews() {
        // Reading paymentMethodName creates the view model, so viewModelFactory must already be in
        // place here.
        title = viewModel.paymentMethodName

        setContentView(binding.root)
        // setDisplayHomeAsUpEnabled needs an action bar; without one this throws
        // IllegalStateException with the given message.
        checkNotNull(supportActionBar) { "Support action bar is null" }.setDisplayHomeAsUpEnabled(true)

        binding.scanButton.setOnClickListener(this::onScanButtonClick)
        binding.scanActionSubmit.setOnClickListener(this::onScanSubmitClick)

        // The first field is always used, while the nullable second one decides whether the second
        // input row appears.
        val inputFieldsPair = viewModel.inputFieldsPair
        val first = inputFieldsPair.first
        val second = inputFieldsPair.second

        binding.manualFieldFirstEditText.hint = first.title
        binding.manualFieldFirstEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Null text becomes an empty string and surrounding whitespace is dropped, so an
                // entry of only spaces reaches the view model as "".
                viewModel.setFirstManualInput((s?.toString() ?: "").trim())
            }
        })

        // With no second field the whole layout is hidden and no listener is added, so
        // setSecondManualInput is never called.
        binding.manualFieldSecondLayout.visibility = if (second == null) View.GONE else View.VISIBLE
        binding.manualFieldSecondEditText.hint = second?.title
        second?.let {
            binding.manualFieldSecondEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.setSecondManualInput((s?.toString() ?: "").trim())
                }
            })

        }

        binding.manualActionSubmit.setOnClickListener(this::onManualSubmitClick)
    }

    private fun onScanButtonClick(view: View) {
        // Ignores taps while the scan submit button is disabled, which observeButtonState does
        // whenever loading is true.
        if (!binding.scanActionSubmit.isEnabled) return
        checkCameraPermission()
    }

    private fun onScanSubmitClick(view: View) {
        // Relies on the button itself being disabled during loading, which observeButtonState
        // sets.
        checkCameraPermission()
    }

    private fun onManualSubmitClick(view: View) {
        // Passing null selects the manual-input branch in submitCard and ties the progress display
        // to the manual submit button.
        submitCard(null, binding.manualActionSubmit)
    }

    private fun launchCameraScanner() {
        scannerLauncher.launchWithNull()
    }

    private fun onScanResult(result: String?) {
        // A null scan result stops here, so nothing is submitted and the screen stays as it was.
        result ?: return
        submitCard(result, binding.scanActionSubmit)
    }

    private fun onCameraPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            // revokeSelfPermissionOnKill exists only from Android 13. It asks the system to revoke
            // the camera grant once the app process is killed, so the user is asked again later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                revokeSelfPermissionOnKill(CAMERA)
            }
            launchCameraScanner()
            return
        }
        // On denial a dialog offers to open this app's system settings, where the permission can
        // be granted by hand; its cancel button just closes the dialog.
        AlertDialog.Builder(this).setTitle(R.string.permission_denied_title)
            .setMessage(R.string.permission_denied_message)
            .setNegativeButton(R.string.permission_denied_cancel, null)
            .setPositiveButton(R.string.permission_denied_settings) { _, _ -> openAppSettings() }
            .show()
    }

    private fun openAppSettings() {
        startActivity(IntentFactory.instance.appDetailsIntent(this))
    }

    // Inflates the binding on first access and keeps it for later reads.
    private class ActivityBindingDelegate : ReadOnlyProperty<Activity, ActivityCustomerCardInputBinding> {
        private var binding: ActivityCustomerCardInputBinding? = null

        override operator fun getValue(
            thisRef: Activity,
            property: KProperty<*>
        ): ActivityCustomerCardInputBinding {
            // Returns the cached binding after the first call, so every read sees the same views.
            var result = binding
            if (result != null) return result

            // The content view is passed only for layout parameters; attachToParent is false
            // because setContentView attaches the root.
            result = ActivityCustomerCardInputBinding.inflate(
                thisRef.layoutInflater,
                thisRef.findViewById(android.R.id.content),
                false
            )
            binding = result
            return result
        }
    }
}
