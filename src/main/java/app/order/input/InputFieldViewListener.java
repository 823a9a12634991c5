/*
 * Notified with each field together with the view built for it.
 */
package app.order.input;

import android.view.View;

import eu.syrelio.api.model.order.InputField;

public interface InputFieldViewListener {
    void onInputViewCreated(InputField inputField, View view);
}
