package app.di;

import app.network.SignUpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the SignUpApi from an rc.t_2 instance through the module's provideVendorApi.
 */
public final class ClientProvider implements Factory<SignUpApi> {
	private final AppModule module;

	private final Provider<rc.t_2> productsProvider;

	public ClientProvider(AppModule module, Provider<rc.t_2> productsProvider) {
		this.module = module;
		this.productsProvider = productsProvider;
	}

	public static ClientProvider create(AppModule module, Provider<rc.t_2> productsProvider) {
		return new ClientProvider(module, productsProvider);
	}

	public static SignUpApi provideSignUpApi(AppModule module, rc.t_2 products) {
		// A null result throws NullPointerException.
		return Preconditions.checkNotNullFromProvides(module.provideVendorApi(products));
	}

	@Override
	public SignUpApi get() {
		return provideSignUpApi(module, productsProvider.get());
	}
}
