/*
 * Delayed keyboard request posted by EditTextKt.showKeyboard: it holds the field weakly, so a
 * pending post does not keep it alive, and it shows the keyboard only if the field still exists
 * and has focus.
 */
package app.delegate;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

final class ShowKeyboardRunnable implements Runnable {
    private final WeakReference<EditText> editTextRef;

    public ShowKeyboardRunnable(@NonNull EditText editText) {
        this.editTextRef = new WeakReference<>(editText);
    }

    @Override
    public void run() {
        EditText editTextGet = this.editTextRef.get();
        if (editTextGet == null) {
            return;
        }
        Context context = editTextGet.getContext();
        InputMethodManager imm = (InputMethodManager) ContextCompat.getSystemService(context, InputMethodManager.class);
        if (imm == null) {
            return;
        }
        // Focus may have moved during the delay; this keeps the keyboard from opening for a field
        // no longer focused.
        if (!editTextGet.hasFocus()) {
            return;
        }
        imm.showSoftInput(editTextGet, 1);
    }
}
