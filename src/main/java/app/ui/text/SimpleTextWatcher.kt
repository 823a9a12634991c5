package app.ui.text

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher that reports only the new text, as a String, on each change.
 */
abstract class SimpleTextWatcher : TextWatcher {

    abstract fun onTextChanged(text: String)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChanged(s?.toString() ?: "")
    }

    override fun afterTextChanged(s: Editable?) {}
}

/**
 * A [SimpleTextWatcher] whose listeners override either [onTextChanged] or [onText]; by default
 * each change reaches [onText], which does nothing.
 */
abstract class TextChangeListener : SimpleTextWatcher() {

    override fun onTextChanged(text: String) {
        onText(text)
    }

    open fun onText(text: String) {}
}
