/*
 * Lets the user pick one phone number from a list and reports the choice through a serializable
 * callback. `show` skips the dialog when the list has exactly one entry and calls the callback at
 * once. Otherwise `showDialog` rejects an empty list, and `createInstance` packs the title, items
 * and callback into the fragment's arguments. `onCreateDialog` then builds an AlertDialog listing
 * each item's resolved title, and tapping a row passes that item's number string to the callback.
 */
package eu.syrelio.features.main.order.dialogs

import app.keys.BundleKeys
import phone.PhoneNumberItem
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import databinding.StationSelectionView
import app.core.LayoutIds
import app.core.ResourceIds
import app.ui.listArgument
import app.ui.parcelableArgument
import app.ui.serializableArgument
import app.ui.text.TextSource as Text
import app.ui.text.applyTitle
import java.io.Serializable

class PhoneNumberSelectionDialogFragment : AppCompatDialogFragment() {

    private val title: Text by parcelableArgument(ARG_TITLE)
    private val titledPhoneNumbers by listArgument<PhoneNumberItem>(ARG_TITLED_PHONE_NUMBERS)
    /**
     * Read back from the arguments bundle, so the dialog still has it after the fragment is
     * recreated from saved state.
     */
    private val callback by serializableArgument<Callback>(ARG_CALLBACK)

    /**
     * Extends Serializable because `createInstance` stores it with `putSerializable`.
     */
    interface Callback : Serializable {
        fun onPhoneNumberSelected(context: Context, number: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
            .applyTitle(title)
        // Inflating from the builder's context gives the list the dialog's theme rather than the
        // activity's.
        val inflater = LayoutInflater.from(builder.context)
        return builder.setView(inflateContent(inflater).root).create()
    }

    private fun inflateContent(inflater: LayoutInflater): StationSelectionView {
        val binding = StationSelectionView.inflate(inflater)
        // One snapshot feeds both the labels and the click handler, so a row position indexes the
        // matching item.
        val items = titledPhoneNumbers.toList()
        val labels = items
            .map { it.title
                .resolve(binding.list.context) }
        binding.list.adapter = ArrayAdapter(
            binding.list.context, LayoutIds.simpleListItem1, ResourceIds.itemText, labels)
        binding.list.setOnItemClickListener { _, _, i, _ ->
            callback.onPhoneNumberSelected(requireContext(), items[i].phoneNumber.string)
        }
        return binding
    }

    companion object {

        private val ARG_TITLE = BundleKeys.key("title")
        private val ARG_TITLED_PHONE_NUMBERS = BundleKeys.key("titled_phone_numbers")
        private val ARG_CALLBACK = BundleKeys.key("callback")

        fun show(
            context: Context,
            title: Text, titledPhoneNumbers: List<PhoneNumberItem>,
            callback: Callback, fragmentManager: FragmentManager, tag: String?
        ) {
            // A single number is used directly without asking
            val singlePhoneNumber = titledPhoneNumbers.singleOrNull()
            // `singleOrNull` is null for zero or several items: with one item the callback runs
            // and no dialog appears, with three a dialog is shown, and with none `showDialog`'s
            // check throws.
            if (singlePhoneNumber != null) {
                callback.onPhoneNumberSelected(context, singlePhoneNumber.phoneNumber.string)
            } else {
                showDialog(title, titledPhoneNumbers, callback, fragmentManager, tag)
            }
        }

        fun showDialog(
            title: Text,
            titledPhoneNumbers: List<PhoneNumberItem>,
            callback: Callback,
            fragmentManager: FragmentManager,
            tag: String?
        ) {
            // Throws IllegalArgumentException with this message when the list is empty.
            require(titledPhoneNumbers.isNotEmpty()) { "Titled phone numbers must not be empty" }
            createInstance(title, titledPhoneNumbers, callback)
                .show(fragmentManager, tag)
        }

        private fun createInstance(
            title: Text,
            titledPhoneNumbers: List<PhoneNumberItem>,
            callback: Callback
        ): PhoneNumberSelectionDialogFragment {
            return PhoneNumberSelectionDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_TITLE, title)
                    // `putParcelableArrayList` needs an ArrayList, so an existing one is reused
                    // and any other list is copied.
                    putParcelableArrayList(
                        ARG_TITLED_PHONE_NUMBERS,
                        titledPhoneNumbers as? ArrayList<PhoneNumberItem> ?:
                            ArrayList(titledPhoneNumbers))
                    putSerializable(ARG_CALLBACK, callback)
                }
            }
        }
    }
}
