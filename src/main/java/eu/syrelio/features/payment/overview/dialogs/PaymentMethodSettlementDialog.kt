/*
 * A bottom sheet lists the settlement types passed in through its arguments and reports the user's
 * choice through a callback. show() stores the list in the arguments, using an empty list for
 * null, and attaches the callback. onCreate builds the controller from that list and the two click
 * handlers, and onViewCreated hands the controller to the recycler view. Picking a type dismisses
 * the sheet and reports Selected with that type, picking the none entry reports Selected(null),
 * and cancelling reports Cancelled. The callback lives only in a field, so only show() sets it.
 */
package eu.syrelio.features.payment.overview.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.ui.serializableArgument
import app.delegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import eu.syrelio.databinding.DialogSettlementBinding
import eu.syrelio.forms.Dimension
import eu.syrelio.forms.DividerItemDecoration
import app.keys.bundleKey
import kotlinx.parcelize.Parcelize
import app.base.SettlementType

class PaymentMethodSettlementDialog : BottomSheetDialogFragment() {

    /**
     * Read lazily from the arguments bundle under settlementTypesKey, where show() stored an
     * ArrayList.
     */
    private val settlementTypes: List<SettlementType> by serializableArgument<ArrayList<SettlementType>>(settlementTypesKey)
    private val binding = viewBinding(DialogSettlementBinding::inflate)

    /**
     * A no-op default lets the click and cancel paths call it without a null check.
     */
    private var resultCallback: ResultCallback = ResultCallback { }
    private lateinit var controller: SettlementTypeController

    /**
     * Reports Selected(null) rather than Cancelled, so the caller can tell "no settlement type"
     * apart from backing out.
     */
    private fun onNoneItemClicked() {
        dismiss()
        resultCallback.onResult(SettlementResult.Selected(null))
    }

    private fun onSettlementTypeClicked(name: String) {
        // The name from the controller is matched against each type's id, and first() throws
        // NoSuchElementException if none matches.
        settlementTypes.first { it.id == name }.let {
            dismiss()
            resultCallback.onResult(SettlementResult.Selected(it))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here so it exists before onViewCreated uses it; reading the lateinit any earlier
        // would throw.
        controller = SettlementTypeController(settlementTypes, ::onSettlementTypeClicked, ::onNoneItemClicked)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.inflate(inflater, container).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.get().apply {
            recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), Dimension.defaultStart))
            recyclerView.setControllerAndBuildModels(controller)
        }
    }

    /**
     * Back presses and outside taps end up here, but the dismiss() calls in the click handlers do
     * not, so a selection never also reports Cancelled.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        resultCallback.onResult(SettlementResult.Cancelled)
    }

    fun interface ResultCallback {
        fun onResult(result: SettlementResult)
    }

    /**
     * Parcelable so a result can be stored in a Bundle.
     */
    sealed class SettlementResult : Parcelable {
        @Parcelize
        data object Cancelled : SettlementResult()
        @Parcelize
        data class Selected(val selectedSettlementType: SettlementType?) : SettlementResult()
    }

    companion object {
        private val settlementTypesKey = bundleKey("settlementTypes")

        fun show(fragmentManager: FragmentManager, settlementTypes: List<SettlementType>?, resultCallback: ResultCallback) {
            PaymentMethodSettlementDialog()
                .apply {
                    (arguments ?: Bundle().also { arguments = it }).apply {
                        // putSerializable needs a Serializable value, so the list is copied into
                        // an ArrayList, with null becoming an empty list.
                        putSerializable(settlementTypesKey, ArrayList(settlementTypes ?: emptyList()))
                    }
                    this.resultCallback = resultCallback
                }
                .show(fragmentManager, "dialog_settlement_types")
        }
    }
}
