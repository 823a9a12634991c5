/*
 * Shows the outcome of adding a payment method as an alert. newInstance stores the post result and
 * the method type as serializable arguments, and onCreateDialog reads them back to build the title
 * and message. The OK listener is read only when the dialog is built, so setOnOkClickListener has
 * to be called before the dialog is shown.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import app.core.Strings;

import eu.syrelio.api.model.payment.PaymentMethodPostResult;
import eu.syrelio.api.model.payment.PaymentMethodType;

public class NewPaymentMethodDialogFragment extends AppCompatDialogFragment {
    /**
     * Passed to the positive button when the dialog is built. If it is still null then, OK only
     * closes the dialog.
     */
    private DialogInterface.OnClickListener listener;

    public static NewPaymentMethodDialogFragment newInstance(PaymentMethodPostResult paymentMethodPostResult, PaymentMethodType methodType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("result", paymentMethodPostResult);
        bundle.putSerializable("method", methodType);
        NewPaymentMethodDialogFragment fragment = new NewPaymentMethodDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PaymentMethodPostResult result = (PaymentMethodPostResult) getArguments().getSerializable("result");
        PaymentMethodType paymentMethodType = (PaymentMethodType) getArguments().getSerializable("method");

        // The title is chosen in order: the created method's title, then the type's title, then
        // the default string. For example, a result without a payment method and a type titled
        // "Visa" gives "Visa".
        String displayName = getString(Strings.defaultPaymentMethodName);
        if (result != null && result.getPaymentMethod() != null) {
            displayName = result.getPaymentMethod().getTitle();
        } else if (paymentMethodType != null) {
            displayName = paymentMethodType.getTitle();
        }

        // A null result gives an empty message. The title chosen above is used either way.
        return new AlertDialog.Builder(getActivity())
                .setMessage(result == null ? "" : result.getMessage())
                .setTitle(displayName)
                .setPositiveButton(android.R.string.ok, listener)
                .create();
    }

    public void setOnOkClickListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

}
