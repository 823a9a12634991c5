/*
 * Dagger factory that builds a GooglePayIntroducer from five providers. get resolves each provider
 * on every call and constructs a new instance, passing the values in the order the constructor
 * expects.
 */
package app.payment;

import app.core.ServiceHelper;
import app.googlepay.GooglePayHelper;
import app.network.BackendApi;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Providers are stored untyped and cast in get, so each must supply the type at its matching
 * position.
 */
public final class GooglePayIntroducerFactory implements Factory {
	private final Provider servicesHelperProvider;
	private final Provider apiProvider;
	private final Provider payHelperProvider;
	private final Provider repositoryProvider;
	private final Provider availableRepositoryProvider;

	public GooglePayIntroducerFactory(Provider servicesHelperProvider, Provider apiProvider, Provider payHelperProvider, Provider repositoryProvider, Provider availableRepositoryProvider) {
		this.servicesHelperProvider = servicesHelperProvider;
		this.apiProvider = apiProvider;
		this.payHelperProvider = payHelperProvider;
		this.repositoryProvider = repositoryProvider;
		this.availableRepositoryProvider = availableRepositoryProvider;
	}

	public static GooglePayIntroducerFactory create(Provider servicesHelperProvider, Provider apiProvider, Provider payHelperProvider, Provider repositoryProvider, Provider availableRepositoryProvider) {
		return new GooglePayIntroducerFactory(servicesHelperProvider, apiProvider, payHelperProvider, repositoryProvider, availableRepositoryProvider);
	}

	/**
	 * Static constructor path usable without providers; it simply forwards to the
	 * GooglePayIntroducer constructor.
	 */
	public static GooglePayIntroducer newInstance(ServiceHelper servicesHelper, BackendApi api, GooglePayHelper payHelper, PaymentMethodRepository paymentMethodRepository, PaymentMethodsRepository availablePaymentMethodsRepository) {
		return new GooglePayIntroducer(servicesHelper, api, payHelper, paymentMethodRepository, availablePaymentMethodsRepository);
	}

	@Override
	public GooglePayIntroducer get() {
		// Provider order is service helper, backend API, Google Pay helper, saved-methods
		// repository, available-types repository; swapping two would fail at the casts.
		return newInstance((ServiceHelper) this.servicesHelperProvider.get(), (BackendApi) this.apiProvider.get(), (GooglePayHelper) this.payHelperProvider.get(), (PaymentMethodRepository) this.repositoryProvider.get(), (PaymentMethodsRepository) this.availableRepositoryProvider.get());
	}
}
