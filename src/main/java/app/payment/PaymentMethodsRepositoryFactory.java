package app.payment;

import app.core.ServiceHelper;

import app.googlepay.GooglePayHelper;

import app.network.BackendApi;

import db.a_2;

import q7.e_2;

/**
 * All three providers are asked on every get, so each call constructs a new repository with its
 * own subject and shared stream.
 */
public final class PaymentMethodsRepositoryFactory implements e_2 {
    private final a_2 apiServiceProvider;
    private final a_2 payUtilProvider;
    private final a_2 servicesHelperProvider;

    /**
     * Provider order is API, pay helper, service helper, matching the repository constructor.
     */
    public PaymentMethodsRepositoryFactory(a_2 provider, a_2 provider2, a_2 provider3) {
        this.apiServiceProvider = provider;
        this.payUtilProvider = provider2;
        this.servicesHelperProvider = provider3;
    }

    public static PaymentMethodsRepositoryFactory create(a_2 provider, a_2 provider2, a_2 provider3) {
        return new PaymentMethodsRepositoryFactory(provider, provider2, provider3);
    }

    public static PaymentMethodsRepository newInstance(BackendApi backendApi, GooglePayHelper googlePayHelper, ServiceHelper serviceHelper) {
        return new PaymentMethodsRepository(backendApi, googlePayHelper, serviceHelper);
    }

    @Override
    public PaymentMethodsRepository get() {
        return newInstance((BackendApi) this.apiServiceProvider.get(), (GooglePayHelper) this.payUtilProvider.get(), (ServiceHelper) this.servicesHelperProvider.get());
    }
}
