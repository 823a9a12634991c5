/*
 * Dagger-facing adapter: create(creator) wraps a new adapter in a Provider, and that adapter
 * passes each presenter request to the wrapped factory.
 */
package eu.syrelio.features.login.signin;

import android.content.Context;


import app.signin.LoginView;
import app.signup2.SignupView;

import login.facebook.SocialLoginView;

import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

/**
 * Adapts an app.signup.SignInPresenterFactory to SocialLoginManager's factory interface; the four views go
 * to createPresenter in the same order.
 */
public final class SignInPresenterFactory implements SocialLoginManager.SocialLoginManagerFactory {
	private final app.signup.SignInPresenterFactory factory;

	SignInPresenterFactory(app.signup.SignInPresenterFactory creator) {
		this.factory = creator;
	}

	/**
	 * Each call builds a new adapter, and the InstanceFactory returns that same instance on every
	 * get.
	 */
	public static Provider create(app.signup.SignInPresenterFactory creator) {
		return InstanceFactory.create(new SignInPresenterFactory(creator));
	}

	@Override
	public SocialLoginManager create(Context context, LoginView loginView, SignupView signupView, SocialLoginView socialLoginView) {
		// There is no caching or checking here; each call returns whatever the wrapped factory
		// builds.
		return this.factory.createPresenter(context, loginView, signupView, socialLoginView);
	}
}
