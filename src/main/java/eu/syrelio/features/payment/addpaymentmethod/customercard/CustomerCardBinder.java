/*
 * Injects a view-model callbacks factory into a CustomerCardInputActivity by setting its
 * viewModelFactory field.
 */
package eu.syrelio.features.payment.addpaymentmethod.customercard;

public abstract class CustomerCardBinder {

    public static void bindCallbacks(CustomerCardInputActivity activityParameter, CustomerCardViewModel.CustomerCardCallbacks customerCardCallbacks) {
        activityParameter.viewModelFactory = customerCardCallbacks;
    }

}
