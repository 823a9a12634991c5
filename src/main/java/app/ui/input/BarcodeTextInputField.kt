/*
 * A form text field whose view is a horizontal row. An EditText takes the spare width and an image
 * button next to it opens a barcode scanner. A scanned barcode is written into the EditText. The
 * EditText's watcher copies every change into the form model under the field's id, so typed and
 * scanned input reach the model the same way. getEditText looks the EditText up by an id generated
 * per instance, so createFieldView must have run and its view must be what getView returns.
 */
package app.ui.input

import app.form.fields.TextField
import app.form.validation.InputValidator
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import app.core.DrawableIds
import eu.syrelio.features.payment.addpaymentmethod.standard.BarcodeScannerFragment

class BarcodeTextInputField(
    context: Context,
    key: String?,
    title: String?,
    private val hint: String?,
    validators: MutableSet<InputValidator>,
    flags: Int
) : TextField(context, key, title, hint, validators, flags) {

    /**
     * generateViewId gives an id that no other generated id shares, so several such fields can sit
     * in one hierarchy.
     */
    private val viewId = View.generateViewId()

    /**
     * requireViewById throws if the EditText is not in the current view.
     */
    override fun getEditText(): EditText {
        return ViewCompat.requireViewById(getView(), viewId)
    }

    override fun createFieldView(): View {
        // Create text field
        val editText = EditText(getContext()).apply {
            id = viewId

            // The field is single-line unless it is multi-line. The text is filled from the model
            // before the watcher is attached, so that first fill does not write back.
            setSingleLine(!this@BarcodeTextInputField.isMultiLine())

            // Hint
            this@BarcodeTextInputField.hint?.let { hint = it }

            // Type
            inputType = this@BarcodeTextInputField.getInputType()

            // Text
            syncText(this)

            // Watch for changes
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable) {
                    // Every edit, including a scanned value set by setText, stores the whole
                    // current text as a string.
                    getFormModel().setValue(this@BarcodeTextInputField.getId(), text.toString())
                }
            })
        }

        return LinearLayout(getContext()).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)

            val scanButton = ImageButton(this@BarcodeTextInputField.getContext()).apply {
                setImageResource(DrawableIds.barcodeScan)
                // The click passes the button, so its context gives the activity that hosts the
                // scanner.
                setOnClickListener { openBarcodeScanner(this, editText, it) }
            }

            // A width of 0 with weight 1 lets the EditText take all space left after the button.
            addView(editText, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                weight = 1.0f
            })
            addView(scanButton, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * A null model value shows as an empty string. setText is skipped when the text already
     * matches, which leaves the current text and cursor alone.
     */
    private fun syncText(text: EditText) {
        val value = getFormModel().getValue(getId())
        val string = value?.toString() ?: ""
        if (string != text.text.toString()) {
            text.setText(string)
        }
    }

    companion object {

        private fun openBarcodeScanner(button: ImageButton, editText: EditText, v: View) {
            // The button must sit in an AppCompatActivity, or this cast throws.
            val activity = button.context as AppCompatActivity
            // The scanner is shown over the activity's content container, and its result goes only
            // into the EditText. The model is updated through the text watcher.
            BarcodeScannerFragment().show(
                android.R.id.content,
                activity.supportFragmentManager,
                { barcode: String -> editText.setText(barcode) }
            )
        }

    }

}
