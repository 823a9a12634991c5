package eu.syrelio.features.login.signin;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;

import signinfactory.CallingCodeViewModelCreator;
import dagger.internal.InstanceFactory;

/**
 * Adapts a CallingCodeViewModelCreator to the listener interface and forwards every call to it
 * unchanged.
 */
public final class SignInViewModelFactory implements CallingCodeViewModel.CallingCodeViewModelListener {
	private final CallingCodeViewModelCreator factory;

	/**
	 * Package-private so instances are made through create.
	 */
	SignInViewModelFactory(CallingCodeViewModelCreator creator) {
		this.factory = creator;
	}

	/**
	 * Each call wraps a new adapter around the given creator.
	 */
	public static Provider create(CallingCodeViewModelCreator creator) {
		return InstanceFactory.create(new SignInViewModelFactory(creator));
	}

	@Override
	public CallingCodeViewModel createViewModel(SavedStateHandle handle) {
		return this.factory.createViewModel(handle);
	}
}
