/*
 * Makes a dialog open with an input field focused and the soft keyboard raised: a soft-input mode
 * is set on the window at once, and an on-show listener focuses the field and calls the keyboard
 * helper.
 */
package app.delegate;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.NonNull;

import app.keyboard.KeyboardUtils;

public abstract class DialogKt {
    public static final void showKeyboardOnShow(@NonNull Dialog $this$showKeyboardOnShow, final EditText inputField) {
        Window window = $this$showKeyboardOnShow.getWindow();
        if (window != null) {
            window.setSoftInputMode(4);
        }
        // Replaces any on-show listener the dialog had before.
        $this$showKeyboardOnShow.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override // android.content.DialogInterface.OnShowListener
            public final void onShow(DialogInterface dialogInterface) {
                DialogKt.focusAndShowKeyboard(inputField, dialogInterface);
            }
        });
    }

    private static final void focusAndShowKeyboard(EditText $inputField, DialogInterface it) {
        $inputField.requestFocus();
        KeyboardUtils.showKeyboard($inputField);
    }
}
