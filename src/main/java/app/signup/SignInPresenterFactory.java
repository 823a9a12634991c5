/*
 * Builds SocialLoginManager instances, pairing view arguments supplied on each call with a
 * SignUpApi and a UserManager taken from two injected providers.
 */
package app.signup;

import android.content.Context;

import app.user.UserManager;

import eu.syrelio.features.login.signin.SocialLoginManager;

import app.network.SignUpApi;

import app.signin.LoginView;

import app.signup2.SignupView;

import javax.inject.Provider;

import login.facebook.SocialLoginView;

public final class SignInPresenterFactory {
    //0.供给SignUpApi
    private final Provider apiProvider;
    //1.供给userManager
    private final Provider repositoryProvider;

    /**
     * The first provider must yield a SignUpApi and the second a UserManager, as createPresenter
     * casts them in that order.
     */
    public SignInPresenterFactory(Provider apiProvider2, Provider repositoryProvider2) {
        this.apiProvider = apiProvider2;
        this.repositoryProvider = repositoryProvider2;
    }

    public static SignInPresenterFactory of(Provider apiProvider2, Provider repositoryProvider2) {
        return new SignInPresenterFactory(apiProvider2, repositoryProvider2);
    }

    /**
     * Static path that takes every dependency directly; createPresenter calls it after resolving
     * the providers.
     */
    public static SocialLoginManager newPresenter(Context context, LoginView loginView, SignupView signupView, SocialLoginView socialLoginView, SignUpApi signUpApi, UserManager userManager) {
        return new SocialLoginManager(context, loginView, signupView, socialLoginView, signUpApi, userManager);
    }

    //创建认证管理员
    public SocialLoginManager createPresenter(Context context, LoginView loginView, SignupView signupView, SocialLoginView socialLoginView) {
        // Each call asks both providers again, so whether instances are shared is up to the
        // providers; a provider of another type fails its cast with ClassCastException.
        return newPresenter(context, loginView, signupView, socialLoginView, (SignUpApi) this.apiProvider.get(), (UserManager) this.repositoryProvider.get());
    }
}
