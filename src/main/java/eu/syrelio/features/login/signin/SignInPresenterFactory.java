package eu.syrelio.features.login.signin;

import android.content.Context;

import signinfactory.SocialLoginManagerCreator;

import app.signin.LoginView;
import app.signup2.SignupView;

import login.facebook.SocialLoginView;

import q7.i_2;

/**
 * Adapts a SocialLoginManagerCreator to SocialLoginManager's factory interface; the four views go
 * to createPresenter in the same order.
 */
public final class SignInPresenterFactory implements SocialLoginManager.SocialLoginManagerFactory {
	private final SocialLoginManagerCreator factory;

	SignInPresenterFactory(SocialLoginManagerCreator creator) {
		this.factory = creator;
	}

	/**
	 * Each call wraps a new adapter around the given creator.
	 */
	public static i_2 create(SocialLoginManagerCreator creator) {
		return q7.f_2.a(new SignInPresenterFactory(creator));
	}

	@Override
	public SocialLoginManager create(Context context, LoginView loginView, SignupView signupView, SocialLoginView socialLoginView) {
		return this.factory.createPresenter(context, loginView, signupView, socialLoginView);
	}
}
