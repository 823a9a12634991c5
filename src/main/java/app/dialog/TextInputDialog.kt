/*
 * Shows an AlertDialog with one text field and returns what the user typed as an RxJava Maybe.
 * Nothing is built until the Maybe is subscribed; configureDialog then inflates the layout, builds
 * and shows the dialog, and connects each exit to the emitter. Confirming, or pressing the
 * keyboard's Done key with valid text, emits the text. Cancelling or pressing the negative button
 * completes with no value. A validator is run on every edit to enable or disable the confirm
 * button, and the same validator gates the Done key.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import app.binding.DialogTextInputBinding
import app.ui.text.SimpleTextWatcher
import app.ui.text.TextSource
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter

/**
 * Input dialog.
 */
class TextInputDialog(private val context: Context, @StyleRes private val themeResId: Int) {

    /**
     * Empty, but it gives a TextInputDialog.Companion receiver that extension functions can be
     * declared on.
     */
    companion object;

    /**
     * Prompt for a text. Result is empty if the dialog is cancelled.
     */
    fun prompt(
        title: TextSource,
        value: String,
        hint: TextSource,
        message: TextSource?,
        inputType: Int,
        confirmButtonText: TextSource,
    ): Maybe<String> {
        // Uses the default cancel text and the accept-all validator, so the confirm button stays
        // enabled even for empty text.
        return promptWithValidator(
            title = title,
            value = value,
            hint = hint,
            message = message,
            inputType = inputType,
            confirmButtonText = confirmButtonText
        )
    }

    /**
     * Prompt for a text. Supply custom validator to conditionally enable button.
     */
    fun promptWithValidator(
        title: TextSource,
        value: String,
        hint: TextSource,
        message: TextSource? = null,
        inputType: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
        confirmButtonText: TextSource = TextSource.Resource(android.R.string.ok),
        cancelButtonText: TextSource = TextSource.Resource(android.R.string.cancel),
        validate: ((CharSequence) -> Boolean) = AcceptAllValidator,
    ): Maybe<String> {
        // Each subscription builds and shows a new dialog, and because it creates views it has to
        // be subscribed on the main thread.
        return Maybe.create { emitter ->
            configureDialog(
                hint,
                value,
                inputType,
                title,
                message,
                cancelButtonText,
                confirmButtonText,
                validate,
                emitter
            )
        }
    }

    private fun configureDialog(
        hint: TextSource,
        value: String,
        inputType: Int,
        title: TextSource,
        message: TextSource?,
        cancelButtonText: TextSource,
        confirmButtonText: TextSource,
        validate: (CharSequence) -> Boolean,
        emitter: MaybeEmitter<String>
    ) {
        val binding = DialogTextInputBinding.inflate(LayoutInflater.from(context))
        binding.input.hint = hint.resolve(context)
        binding.input.setText(value)
        // Puts the cursor after the prefilled text: for value "abc", the selection is at index 3.
        binding.input.setSelection(binding.input.length())
        binding.input.inputType = inputType
        // The cancel listener covers back presses and outside touches, and it completes the Maybe
        // just as the negative button does.
        val dialog = AlertDialog.Builder(context, themeResId)
            .setTitle(title.resolve(context))
            .setMessage(message?.resolve(context))
            .setView(binding.root)
            .setOnCancelListener { dialog -> onDialogCancel(emitter, dialog) }
            .setNegativeButton(cancelButtonText.resolve(context)) { dialog, which ->
                onNegativeClick(emitter, dialog, which)
            }
            .setPositiveButton(confirmButtonText.resolve(context)) { dialog, which ->
                onPositiveClick(emitter, binding, dialog, which)
            }
            .create()
        // Together with SOFT_INPUT_STATE_VISIBLE, this makes the keyboard open as soon as the
        // dialog appears.
        binding.input.requestFocus()
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // Disposing the subscription dismisses the dialog; RxJava also runs this cancellable after
        // onSuccess or onComplete, so each terminal event closes the dialog.
        emitter.setCancellable { dialog.dismiss() }
        dialog.show()
        // getButton returns null before show(), so the button lookup and the validator wiring must
        // come after it.
        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        binding.input.addTextChangedListener(ButtonEnablingWatcher(positiveButton, validate))
        // The watcher only reacts to later edits, so the initial enabled state is computed here
        // from the prefilled value.
        positiveButton.isEnabled = validate(binding.input.text.toString())
        binding.input.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(
                validate = validate,
                emitter = emitter,
                dialog = dialog,
                v = v,
                actionId = actionId,
                event = event
            )
        }
    }

    private fun onDialogCancel(emitter: MaybeEmitter<String>, dialog: DialogInterface) {
        emitter.onComplete()
    }

    private fun onNegativeClick(emitter: MaybeEmitter<String>, dialog: DialogInterface, which: Int) {
        emitter.onComplete()
    }

    private fun onPositiveClick(
        emitter: MaybeEmitter<String>,
        binding: DialogTextInputBinding,
        dialog: DialogInterface,
        which: Int
    ) {
        // Reads the text at click time; AlertDialog dismisses itself after a button handler runs.
        emitter.onSuccess(binding.input.text.toString())
    }

    private fun onEditorAction(
        validate: (CharSequence) -> Boolean,
        emitter: MaybeEmitter<String>,
        dialog: AlertDialog,
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        when {
            // Done is consumed even when validation fails, which leaves the dialog open with
            // nothing emitted; any other action returns false and gets the default handling.
            actionId == EditorInfo.IME_ACTION_DONE -> {
                val text = v.text.toString()
                if (validate(text)) {
                    emitter.onSuccess(text)
                    dialog.dismiss()
                }
                return true
            }
            else -> return false
        }
    }

    private class ButtonEnablingWatcher(
        private val button: Button,
        private val validate: (CharSequence) -> Boolean
    ) : SimpleTextWatcher() {
        override fun onTextChanged(text: String) {
            button.isEnabled = validate(text)
        }
    }

    /**
     * Default validator that returns true for every input.
     */
    private object AcceptAllValidator : (CharSequence) -> Boolean {
        override fun invoke(input: CharSequence): Boolean {
            return true
        }
    }
}
