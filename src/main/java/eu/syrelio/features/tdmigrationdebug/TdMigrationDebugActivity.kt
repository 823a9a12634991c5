/*
 * Debug screen for placing two data files, a main one and a payment one, through a
 * MigrationViewModel. Each file has a TdDataFileDetailsView. Its select button opens the system
 * document picker, and the chosen uri, together with the user's answer about encryption, goes to
 * the view model's copy method. Its delete button calls the matching delete method. The view
 * model's two status streams are observed on the main thread and fed back into the two views, with
 * errors shown as dialogs instead, and a restart button relaunches the process through
 * ProcessPhoenix.
 */
package eu.syrelio.features.tdmigrationdebug

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.registerForActivityResult
import androidx.appcompat.app.AlertDialog
import com.jakewharton.processphoenix.ProcessPhoenix
import eu.syrelio.databinding.ActivityTdMigrationDebugBinding
import eu.syrelio.viewmodels.suppliers.getViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import lifecycle.Tracked
import app.migration.datafiles.MigrationViewModel
import app.resource.Resource
import results.BaseActivity as ViewModelActivity

class TdMigrationDebugActivity : ViewModelActivity(), Tracked {

    /**
     * The delegate caches the inflated binding, so every read of binding returns the same views.
     */
    private val bindingDelegate = ActivityBindingDelegate()

    private val binding by bindingDelegate

    /**
     * Built lazily, so the view model is requested only at its first use, which happens inside
     * onCreate.
     */
    private val viewModelLazy: Lazy<MigrationViewModel> = lazy(viewModelsFactory::getViewModel)

    private val viewModel by viewModelLazy

    private val importMainFileLauncher = registerForActivityResult(
        ActivityResultContracts.OpenDocument(),
        arrayOf("*/*"),
    ) { uri ->
        if (uri != null) {
            showEncryptionDialog { viewModel.copyMainDataFile(uri, it) }
        }
    }

    private val importPaymentFileLauncher = registerForActivityResult(
        ActivityResultContracts.OpenDocument(),
        arrayOf("*/*"),
    ) { uri ->
        if (uri != null) {
            showEncryptionDialog { viewModel.copyPaymentDataFile(uri, it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first read of binding, which makes the delegate inflate the layout.
        setContentView(binding.root)

        binding.mainFile.setTitle("Main Data File")
        binding.mainFile.setOnSelectButtonClick { importMainFileLauncher.launch(Unit) }
        binding.mainFile.setOnDeleteButtonClick(viewModel::deleteMainDataFile)
        binding.paymentFile.setTitle("Payment Data File")
        binding.paymentFile.setOnSelectButtonClick { importPaymentFileLauncher.launch(Unit) }
        binding.paymentFile.setOnDeleteButtonClick(viewModel::deletePaymentDataFile)
        binding.restartButton.setOnClickListener(this::onRestartClick)

        destroyDisposables += viewModel.mainStatus
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { status ->
                if (status is Resource.Success<*>) {
                    // The cast assumes a successful status carries DataFileDetails; any other
                    // payload throws ClassCastException.
                    binding.mainFile.setDetails(status.data as app.migration.datafiles.DataFileDetails)
                } else {
                    // An error is shown in a dialog, so the subscription stays active and keeps
                    // receiving status updates.
                    when (status) {
                        is Resource.ErrorResource<*> -> AlertDialog.Builder(this).setTitle("Main Data File").setMessage(status.error.message).show()
                        is Resource.LoadingResource<*> -> binding.mainFile.showLoading()
                        is Resource.EmptyResource<*> -> binding.mainFile.showNoFile()
                    }
                }
            }

        // The payment file uses the same routing as the main file, with its own view and dialog
        // title.
        destroyDisposables += viewModel.paymentStatus
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { status ->
                if (status is Resource.Success<*>) {
                    binding.paymentFile.setDetails(status.data as app.migration.datafiles.DataFileDetails)
                } else {
                    when (status) {
                        is Resource.ErrorResource<*> -> AlertDialog.Builder(this).setTitle("Payment Data File").setMessage(status.error.message).show()
                        is Resource.LoadingResource<*> -> binding.paymentFile.showLoading()
                        is Resource.EmptyResource<*> -> binding.paymentFile.showNoFile()
                    }
                }
            }
    }


    private fun onRestartClick(view: View) {
        ProcessPhoenix.triggerRebirth(this)
    }

    /**
     * The dialog is not cancelable, so after picking a file the user must answer; for example,
     * tapping Yes after a main-file pick calls copyMainDataFile(uri, true).
     */
    private fun showEncryptionDialog(callback: (isEncrypted: Boolean) -> Unit) {
        AlertDialog.Builder(this)
            .setTitle("Is this file encrypted?")
            .setCancelable(false)
            .setNegativeButton("No") { _, _ -> callback(false) }
            .setPositiveButton("Yes") { _, _ -> callback(true) }
            .show()
    }


    private class ActivityBindingDelegate : ReadOnlyProperty<Activity, ActivityTdMigrationDebugBinding> {

        private var binding: ActivityTdMigrationDebugBinding? = null

        override operator fun getValue(thisRef: Activity, property: KProperty<*>): ActivityTdMigrationDebugBinding {
            // Inflated once against the content frame with attachToRoot false, so the root gets
            // layout params from that parent without being added to it. setContentView in onCreate
            // then attaches it.
            return binding
                ?: ActivityTdMigrationDebugBinding.inflate(
                    thisRef.layoutInflater,
                    thisRef.findViewById(android.R.id.content),
                    false,
                )
                    .also { this.binding = it }
        }

    }


}
