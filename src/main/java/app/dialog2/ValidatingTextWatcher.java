/*
 * Keeps a button's enabled state in sync with a validation function: on every text change it runs
 * the function and enables the button only when it returns true.
 */
package app.dialog2;

import android.widget.Button;

import app.ui.text.SimpleTextWatcher;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ValidatingTextWatcher extends SimpleTextWatcher {
    final Button button;
    final Function1 validate;

    ValidatingTextWatcher(Button button, Function1 function1) {
        this.button = button;
        this.validate = function1;
    }

    @Override
    public void onTextChanged(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.button.setEnabled(((Boolean) this.validate.invoke(text)).booleanValue());
    }
}
