/*
 * Dagger Provider entry point for the CallingCodeViewModel listener: create wraps one adapter
 * instance, and its create(handle) goes to the wrapped factory's createViewModel.
 */
package eu.syrelio.features.login.signin;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;

import dagger.internal.InstanceFactory;

/**
 * Adapts an app.signup.SignInViewModelFactory to the listener interface and forwards every call to it
 * unchanged.
 */
public final class SignInViewModelFactory implements CallingCodeViewModel.CallingCodeViewModelListener {
	private final app.signup.SignInViewModelFactory factory;

	SignInViewModelFactory(app.signup.SignInViewModelFactory creator) {
		this.factory = creator;
	}

	/**
	 * Builds a new adapter on each call; the returned Provider always yields that same instance.
	 */
	public static Provider create(app.signup.SignInViewModelFactory creator) {
		return InstanceFactory.create(new SignInViewModelFactory(creator));
	}

	@Override
	public CallingCodeViewModel create(SavedStateHandle handle) {
		return this.factory.createViewModel(handle);
	}
}
