package app.dialog2;

import android.widget.Button;

import app.text.SimpleTextWatcher;

import functions.l_2;

import tb.n_2;

/**
 * Re-runs the validator on every text change and enables the button only when it returns true. The
 * validator must return a Boolean or the cast fails.
 */
public final class ValidatingTextWatcher extends SimpleTextWatcher {
    final Button button;
    final l_2 validate;

    ValidatingTextWatcher(Button button, l_2 function1) {
        this.button = button;
        this.validate = function1;
    }

    @Override
    public void onTextChanged(String text) {
        n_2.f(text, "text");
        this.button.setEnabled(((Boolean) this.validate.k(text)).booleanValue());
    }
}
