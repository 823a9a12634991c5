/*
 * Dagger factory for PaymentMethodsRepository. It takes providers for the backend API, the Google
 * Pay helper and the service helper, in that order.
 */
package app.payment;

import app.core.ServiceHelper;

import app.googlepay.GooglePayHelper;

import app.network.BackendApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PaymentMethodsRepositoryFactory implements Factory {
    private final Provider apiServiceProvider;
    private final Provider payUtilProvider;
    private final Provider servicesHelperProvider;

    /**
     * The three providers must arrive in the same order as newInstance's parameters, because get()
     * casts each one to the type at that position.
     */
    public PaymentMethodsRepositoryFactory(Provider provider, Provider provider2, Provider provider3) {
        this.apiServiceProvider = provider;
        this.payUtilProvider = provider2;
        this.servicesHelperProvider = provider3;
    }

    public static PaymentMethodsRepositoryFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new PaymentMethodsRepositoryFactory(provider, provider2, provider3);
    }

    public static PaymentMethodsRepository newInstance(BackendApi backendApi, GooglePayHelper googlePayHelper, ServiceHelper serviceHelper) {
        return new PaymentMethodsRepository(backendApi, googlePayHelper, serviceHelper);
    }

    @Override
    public PaymentMethodsRepository get() {
        // Every get() creates a new repository with its own subject and replayed stream. State is
        // therefore shared only among users of the same instance.
        return newInstance((BackendApi) this.apiServiceProvider.get(), (GooglePayHelper) this.payUtilProvider.get(), (ServiceHelper) this.servicesHelperProvider.get());
    }
}
