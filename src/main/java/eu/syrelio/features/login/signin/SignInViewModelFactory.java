package eu.syrelio.features.login.signin;

import androidx.lifecycle.M_2;

import q7.i_2;

import signinfactory.CallingCodeViewModelCreator;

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
	public static i_2 create(CallingCodeViewModelCreator creator) {
		return q7.f_2.a(new SignInViewModelFactory(creator));
	}

	@Override
	public CallingCodeViewModel createViewModel(M_2 handle) {
		return this.factory.createViewModel(handle);
	}
}
