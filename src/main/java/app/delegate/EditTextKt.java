/*
 * Focuses an EditText and asks the input method manager to show the soft keyboard; when the field
 * lacked focus beforehand it also posts a delayed second request through ShowKeyboardRunnable.
 */
package app.delegate;

import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public abstract class EditTextKt {
    public static final void showKeyboard(@NonNull EditText $this$showKeyboard2) {
        // Read before requestFocus, since afterwards the field would already report focus.
        boolean alreadyHasFocus = $this$showKeyboard2.hasFocus();
        $this$showKeyboard2.requestFocus();
        Context context = $this$showKeyboard2.getContext();
        InputMethodManager imm = (InputMethodManager) ContextCompat.getSystemService(context, InputMethodManager.class);
        if (imm == null) {
            return;
        }
        imm.showSoftInput($this$showKeyboard2, InputMethodManager.SHOW_IMPLICIT);
        // Only a field that gained focus here gets the retry; a missing input method manager
        // returns before it too.
        if (alreadyHasFocus) {
            return;
        }
        Handler handler = $this$showKeyboard2.getHandler();
        ShowKeyboardRunnable showKeyboardRunnable = new ShowKeyboardRunnable($this$showKeyboard2);
        // The runnable is posted with a 100 ms delay.
        $this$showKeyboard2.postDelayed(showKeyboardRunnable, 100L);
    }
}
