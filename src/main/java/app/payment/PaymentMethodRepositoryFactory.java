/*
 * Dagger factory that builds a PaymentMethodRepository from providers for the backend API, the
 * expiring cache and the service helper. Each get call resolves all three providers and constructs
 * a new repository.
 */
package app.payment;

import app.cache.ExpiringCache;
import app.core.ServiceHelper;
import app.network.BackendApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PaymentMethodRepositoryFactory implements Factory {
	private final Provider apiProvider;
	private final Provider cacheProvider;
	private final Provider servicesHelperProvider;

	public PaymentMethodRepositoryFactory(Provider apiProvider, Provider cacheProvider, Provider servicesHelperProvider) {
		this.apiProvider = apiProvider;
		this.cacheProvider = cacheProvider;
		this.servicesHelperProvider = servicesHelperProvider;
	}

	public static PaymentMethodRepositoryFactory create(Provider apiProvider, Provider cacheProvider, Provider servicesHelperProvider) {
		return new PaymentMethodRepositoryFactory(apiProvider, cacheProvider, servicesHelperProvider);
	}

	public static PaymentMethodRepository newInstance(BackendApi api, ExpiringCache cache, ServiceHelper servicesHelper) {
		return new PaymentMethodRepository(api, cache, servicesHelper);
	}

	@Override
	public PaymentMethodRepository get() {
		// Each call builds a new repository, and with it a new shared stream and refresh subject,
		// so any sharing must come from how the binding is scoped.
		return newInstance((BackendApi) this.apiProvider.get(), (ExpiringCache) this.cacheProvider.get(), (ServiceHelper) this.servicesHelperProvider.get());
	}
}
