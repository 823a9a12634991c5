package app.ui.input;

import android.content.Context;

import eu.syrelio.api.model.order.InputField;

import java.util.List;

/**
 * Callers build the form with handleFieldList before calling validate or submit.
 */
public interface FieldListHandler {
    /**
     * Whether the current form input is valid; shows the errors if it is not.
     */
    boolean validate();

    /**
     * Builds a form from the given field list and shows it on the view.
     */
    void handleFieldList(Context context, List<InputField> fields);

    /**
     * Submit payment method.
     */
    void submit();
}
