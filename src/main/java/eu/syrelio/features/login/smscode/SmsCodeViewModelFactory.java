/*
 * Adapts an SmsCodeFactory to SmsCodeViewModel.Factory: create(smsCodeFactory) wraps one adapter
 * in a dagger Provider, and each create(handle) is forwarded to the wrapped factory's
 * createViewModel.
 */
package eu.syrelio.features.login.smscode;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import smscodefactory.SmsCodeFactory;

public final class SmsCodeViewModelFactory implements SmsCodeViewModel.Factory {
	private final SmsCodeFactory factory;

	SmsCodeViewModelFactory(SmsCodeFactory smsCodeFactory) {
		this.factory = smsCodeFactory;
	}

	/**
	 * Builds a new adapter on each call.
	 */
	public static Provider create(SmsCodeFactory smsCodeFactory) {
		return InstanceFactory.create(new SmsCodeViewModelFactory(smsCodeFactory));
	}

	@Override
	public SmsCodeViewModel create(SavedStateHandle handle) {
		return this.factory.createViewModel(handle);
	}
}
