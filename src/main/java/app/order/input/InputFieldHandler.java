/*
 * Callback that takes each order input field so an implementation can render it.
 */
package app.order.input;

import eu.syrelio.api.model.order.InputField;

public interface InputFieldHandler {
    void onInputField(InputField inputField);
}
