/*
 * Lets the user pick a reason for cancelling an order and reports the choice to a callback.
 * newInstance puts the order id and the reasons into the arguments. onAttach looks up the callback
 * in the fragment chain or the activity. onCreateDialog unpacks the arguments and fills the list.
 * Tapping a reason either cancels at once or reveals a message field whose confirm button submits
 * the choice. Each submission builds a SelectedStornoReason, passes it to onCancelRequested
 * together with the id, and dismisses the dialog.
 */
package eu.syrelio.features.main.order

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import eu.syrelio.R
import app.delegate.viewBinding
import eu.syrelio.api.model.order.CriteriaReason
import eu.syrelio.api.model.order.SelectedStornoReason
import eu.syrelio.databinding.DialogListWithCustomMessageBinding
import ui.list.ObjectArrayAdapter

class CancelOrderDialog : AppCompatDialogFragment() {

    interface CancelCallback {
        fun onCancelRequested(cancelId: String, reason: SelectedStornoReason)
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(cancelId: String, reasons: List<CriteriaReason>) : CancelOrderDialog {
            val arguments = Bundle().apply {
                // putSerializable needs a Serializable list, so an ArrayList is reused as it is
                // and any other list is copied.
                val list = reasons as? ArrayList<CriteriaReason> ?: ArrayList(reasons)
                putSerializable("data", list)
                putString("id", cancelId)
            }

            return CancelOrderDialog().apply { this.arguments = arguments }
        }
    }

    private val binding by viewBinding(DialogListWithCustomMessageBinding::inflate)

    private lateinit var cancelId: String
    /**
     * Only a tap on a reason sets this, and onConfirmClicked reads it; reading it before a reason
     * is chosen throws.
     */
    private lateinit var selectedReason: CriteriaReason
    private lateinit var reasons: List<CriteriaReason>
    private lateinit var cancelOrderCallback: CancelCallback

    private fun getReasonLabels(): Array<String> {
        // Null titles appear as empty strings; the labels keep the same indices as reasons, so the
        // list position maps straight back to its reason.
        return Array(reasons.size) { reasons[it].title ?: "" }
    }

    private fun onConfirmClicked(v: View) {
        cancelOrder(selectedReason.id, binding.customMessage.text.toString())
    }

    private fun onReasonSelected(parent: AdapterView<*>, v: View, pos: Int, id: Long) {
        selectedReason = reasons[pos]

        // Reasons that allow a custom message wait for the confirm button; all others cancel
        // immediately with empty text.
        if (selectedReason.supportsCustomMessage) {
            binding.customMessageLayout.visibility = View.VISIBLE
            binding.customMessage.setSelection(0)
        } else {
            cancelOrder(selectedReason.id, "")
        }
    }

    private fun cancelOrder(reasonId: String, text: String) {
        val reason = SelectedStornoReason().also {
            it.reasonId = reasonId
            it.text = text
        }
        cancelOrderCallback.onCancelRequested(cancelId, reason)
        // Dismissing only after the callback means the choice has already been handed on by the
        // time the dialog closes.
        dismiss()
    }

    private val confirmClickListener = View.OnClickListener { v -> onConfirmClicked(v) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the dialog was created without arguments, as happens when newInstance is
        // bypassed; a missing id becomes an empty string.
        cancelId = arguments!!.getString("id") ?: ""
        @Suppress("UNCHECKED_CAST")
        reasons = arguments!!.getSerializable("data") as List<CriteriaReason>

        binding.confirmButton.setOnClickListener(confirmClickListener)

        return AlertDialog.Builder(activity!!).apply {
            setView(binding.root)
            setTitle(R.string.cancel_order_title)

            val adapter = ObjectArrayAdapter(this@CancelOrderDialog.context, getReasonLabels())
            binding.reasonList.adapter = adapter
            binding.reasonList.setOnItemClickListener { parent, v, pos, id -> onReasonSelected(parent, v, pos, id) }
        }.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Try to find a fragment in the parent hierarchy otherwise just use the activity.
        val cb = (generateSequence<Fragment>(this) { it.parentFragment }.firstOrNull { it is CancelCallback } ?: activity) as? CancelCallback
        // Failing here, at attach time, means a misplaced dialog never gets as far as showing
        // without a receiver.
        cancelOrderCallback = cb ?: throw IllegalStateException("Parent does not implement " + CancelCallback::class.java.simpleName)
    }
}
