package eu.syrelio.features.login.smscode;

import androidx.lifecycle.M_2;

import q7.f_2;
import q7.i_2;

import smscodefactory.SmsCodeFactory;

/**
 * Adapts a SmsCodeFactory to SmsCodeViewModel.Factory and passes the handle through unchanged.
 */
public final class SmsCodeViewModelFactory implements SmsCodeViewModel.Factory {
	private final SmsCodeFactory factory;

	SmsCodeViewModelFactory(SmsCodeFactory smsCodeFactory) {
		this.factory = smsCodeFactory;
	}

	/**
	 * Each call wraps a new adapter around the given factory.
	 */
	public static i_2 create(SmsCodeFactory smsCodeFactory) {
		return f_2.a(new SmsCodeViewModelFactory(smsCodeFactory));
	}

	@Override
	public SmsCodeViewModel createViewModel(M_2 handle) {
		return this.factory.createViewModel(handle);
	}
}
