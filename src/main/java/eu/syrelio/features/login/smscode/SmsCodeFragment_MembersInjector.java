/*
 * Static helper that assigns the given SmsCodeViewModel.Factory to a fragment's viewModelFactory
 * field.
 */
package eu.syrelio.features.login.smscode;

public abstract class SmsCodeFragment_MembersInjector {

	public static void injectViewModelFactory(SmsCodeFragment smsCodeFragment, SmsCodeViewModel.Factory factory) {
		smsCodeFragment.viewModelFactory = factory;
	}
}
