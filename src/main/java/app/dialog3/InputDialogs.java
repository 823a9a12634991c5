/*
 * Shows an AlertDialog with one text field and passes the entered text to an OnTextSubmitListener
 * when the positive button is pressed. showInputDialogWithText uses edit wording when a prefilled
 * value is given and new-entry wording otherwise. showInputDialog is the case with no value.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import app.binding.DialogInputBinding;
import app.core.Strings;
import app.delegate.DialogKt;

public abstract class InputDialogs {
	public interface OnTextSubmitListener {
		void onTextSubmitted(String text);
	}

	/**
	 * Reads the field at click time, so the listener gets what the user typed rather than the
	 * prefilled value. With a null listener, the click only closes the dialog.
	 */
	private static void submitInput(
		DialogInputBinding binding,
		OnTextSubmitListener listener,
		DialogInterface dialogInterface,
		int ignore
	) {
		final CharSequence input = binding.inputText.getText();

		if (listener != null) {
			listener.onTextSubmitted(input.toString());
		}
	}

	/**
	 * Behaves the same as submitInput and serves the new-entry dialog.
	 */
	private static void submitInputFallback(
		DialogInputBinding binding,
		OnTextSubmitListener listener,
		DialogInterface dialogInterface,
		int ignore
	) {
		final CharSequence input = binding.inputText.getText();

		if (listener != null) {
			listener.onTextSubmitted(input.toString());
		}
	}

	/**
	 * Shows a dialog with a text input that is prefilled with an optional value.
	 * @param message the message that appears above the {@link android.widget.EditText} that contains
	 *                the given value
	 * @param value the text value to be displayed
	 * @param listener the callback for receiving input
	 */
	public static void showInputDialogWithText(final Context context,
											   final String message,
											   final String value,
											   final OnTextSubmitListener listener) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		final DialogInputBinding dialogInput = DialogInputBinding.inflate(inflater);
		// For example, the value Home selects the edit title, message, hint and confirm text,
		// while null or an empty string selects the new-entry ones.
		final boolean hasValue = value != null && !value.isEmpty();

		dialogInput.inputText.setText(value);

		final Dialog dialog;

		if (hasValue) {
			dialogInput.messageText.setText(context.getString(Strings.input_dialog_edit_message, message));
			dialogInput.inputText.setHint(Strings.input_dialog_edit_hint);

			dialog = new AlertDialog.Builder(context)
				.setTitle(Strings.input_dialog_edit_title)
				.setPositiveButton(Strings.input_dialog_edit_confirm, (dialogInterface, ignore) -> {
					submitInput(dialogInput, listener, dialogInterface, ignore);
				})
				.setView(dialogInput.getRoot())
				.create();
		} else {
			dialogInput.messageText.setText(context.getString(Strings.input_dialog_new_message, message));
			dialogInput.inputText.setHint(Strings.input_dialog_new_hint);

			dialog = new AlertDialog.Builder(context)
				.setTitle(Strings.input_dialog_new_title)
				.setPositiveButton(Strings.input_dialog_new_confirm, (dialogInterface, ignore) -> {
					submitInputFallback(dialogInput, listener, dialogInterface, ignore);
				})
				.setView(dialogInput.getRoot())
				.create();
		}

		// The keyboard hook for the input field is attached through DialogKt before show() is
		// called.
		DialogKt.showKeyboardOnShow(dialog, dialogInput.inputText);

		dialog.show();
	}

	public static void showInputDialog(final Context context,
									   final String message,
									   final OnTextSubmitListener listener) {
		showInputDialogWithText(context, message, null, listener);
	}
}
