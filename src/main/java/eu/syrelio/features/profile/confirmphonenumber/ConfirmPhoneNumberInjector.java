/*
 * Stores the given CallingCodeViewModelScope in the activity's viewModelFactory field.
 */
package eu.syrelio.features.profile.confirmphonenumber;

public abstract class ConfirmPhoneNumberInjector {
    public static void injectViewModelFactory(ConfirmPhoneNumberActivity activity, CallingCodeViewModel.CallingCodeViewModelScope viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
