package smscodefactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import app.callingcode.CallingCodeRepository;
import app.phone.format.PhoneNumberSplitter;
import eu.syrelio.features.login.smscode.SmsCodeViewModel;

/**
 * Builds the SMS-code screen's view model from the screen's saved state and the app's phone-number
 * splitter and calling-code repository; each call makes a new view model.
 */
public final class SmsCodeFactory {
    private final Provider<PhoneNumberSplitter> phoneNumberSplitterProvider;
    private final Provider<CallingCodeRepository> callingCodesRepositoryProvider;

    public SmsCodeFactory(Provider<PhoneNumberSplitter> phoneNumberSplitterProvider,
                          Provider<CallingCodeRepository> callingCodesRepositoryProvider) {
        this.phoneNumberSplitterProvider = phoneNumberSplitterProvider;
        this.callingCodesRepositoryProvider = callingCodesRepositoryProvider;
    }

    public SmsCodeViewModel createViewModel(SavedStateHandle savedStateHandle) {
        return new SmsCodeViewModel(savedStateHandle, phoneNumberSplitterProvider.get(), callingCodesRepositoryProvider.get());
    }
}
