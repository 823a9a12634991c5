/*
 * Wraps an EditText whose text is written to the model under the field id on every change, as a
 * String. refreshValue copies the model value back into the EditText. The EditText is found again
 * through a view id generated per instance, looked up inside getView().
 */
package app.form.fields;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.ViewCompat;

import app.form.validation.InputValidator;

import java.util.Set;

/**
 * A text input. Every change of the text is stored in the model as a String.
 */
public class TextField extends LabeledField {
    private final String hint;
    private final int inputType;
    /**
     * A unique id per field instance lets getEditText find this field's EditText within its own
     * view tree. requireViewById throws when it is absent.
     */
    private final int editTextId = View.generateViewId();

    public TextField(Context context, String id, String label, String hint, Set<InputValidator> validators, int inputType) {
        super(context, id, label, validators);
        this.hint = hint;
        this.inputType = inputType;
    }

    /** A one-line text field, required or not. */
    public TextField(Context context, String id, String label, String hint, boolean mandatory) {
        // The flag-based constructor gives a single-line plain text input, with a
        // MandatoryValidator when mandatory is true.
        super(context, id, label, mandatory);
        this.hint = hint;
        this.inputType = InputType.TYPE_CLASS_TEXT;
    }

    public String getHint() {
        return hint;
    }

    public int getInputType() {
        return inputType;
    }

    /**
     * True when the multi-line flag bit is set in the input type. For example, TYPE_CLASS_TEXT |
     * TYPE_TEXT_FLAG_MULTI_LINE gives true, and plain TYPE_CLASS_TEXT gives false.
     */
    public boolean isMultiLine() {
        return (inputType & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0;
    }

    public EditText getEditText() {
        return ViewCompat.requireViewById(getView(), editTextId);
    }

    @Override
    protected View createFieldView() {
        EditText editText = new EditText(getContext());
        editText.setId(editTextId);
        editText.setSingleLine(!isMultiLine());
        if (hint != null) {
            editText.setHint(hint);
        }
        editText.setInputType(inputType);
        // The initial text is set before the watcher is attached, so showing it does not write it
        // back into the model.
        showValue(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cleared text is stored as an empty String, not as null.
                getFormModel().setValue(getId(), s.toString());
            }
        });
        return editText;
    }

    @Override
    public void refreshValue() {
        showValue(getEditText());
    }

    private void showValue(EditText editText) {
        Object value = getFormModel().getValue(getId());
        // null shows as empty text; any other value shows via toString.
        String text = value == null ? "" : value.toString();
        // setText fires the watcher and moves the cursor, so it runs only when the text really
        // differs.
        if (!text.equals(editText.getText().toString())) {
            editText.setText(text);
        }
    }
}
