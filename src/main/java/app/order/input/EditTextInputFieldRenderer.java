/*
 * Turns text-style order input fields into configured EditText views and hands each one to a
 * listener. buildView pre-fills the value and hint only when they are non-empty, then picks the
 * input type, line limit and length filter by the field's kind before calling the listener.
 */
package app.order.input;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import eu.syrelio.api.model.order.InputField;

public class EditTextInputFieldRenderer implements InputFieldHandler {

    private InputFieldViewListener listener;
    private Context context;

    public EditTextInputFieldRenderer(InputFieldViewListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onInputField(InputField inputField) {
        // Other fields get no view and no listener call.
        if (inputField.isTextInput()) {
            buildView( inputField );
        }
    }

    private void buildView( InputField inputField ) {
        EditText editText = new EditText(context);

        if ( !TextUtils.isEmpty( inputField.getValue() ) ) {
            editText.setText( inputField.getValue() );
        }

        if ( !TextUtils.isEmpty( inputField.getDescription() ) ) {
            editText.setHint( inputField.getDescription() );
        }

        // The first matching kind wins.
        if ( inputField.isPhoneNumber() ) {
            editText.setInputType( InputType.TYPE_CLASS_PHONE );
            editText.setMaxLines(1);
            editText.setFilters( new InputFilter[] {new InputFilter.LengthFilter(inputField.getMax())} );

        } else if (inputField.isNumeric() ) {
            editText.setInputType( InputType.TYPE_CLASS_NUMBER );
            editText.setMaxLines(1);
            // Numeric fields use getSize and skip the filter when it is zero or less, while phone,
            // text and multi-line fields always cap at getMax; for example, a size of 4 allows
            // four digits.
            if ( inputField.getSize() > 0 ) {
                editText.setFilters( new InputFilter[] {new InputFilter.LengthFilter(inputField.getSize())} );
            }

        } else if ( inputField.isText() ){
            editText.setInputType( InputType.TYPE_CLASS_TEXT );
            editText.setMaxLines(1);
            editText.setFilters( new InputFilter[] {new InputFilter.LengthFilter(inputField.getMax())} );

        } else if ( inputField.isTextMultiLine() ){
            editText.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE );
            editText.setFilters( new InputFilter[] {new InputFilter.LengthFilter(inputField.getMax())} );
        }

        // This is reached even when no kind matches, which leaves the default input type and no
        // filter.
        listener.onInputViewCreated( inputField, editText );
    }

}
