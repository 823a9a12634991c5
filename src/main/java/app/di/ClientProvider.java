/*
 * Dagger factory for SignUpApi: each get() resolves a Retrofit from productsProvider and passes it
 * to the module, so the lookup repeats on every call. A null from the module fails in
 * checkNotNullFromProvides.
 */
package app.di;

import app.network.SignUpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Builds the SignUpApi from an Retrofit instance through the module's provideVendorApi.
 */
public final class ClientProvider implements Factory<SignUpApi> {
	private final AppModule module;

	private final Provider<Retrofit> productsProvider;

	public ClientProvider(AppModule module, Provider<Retrofit> productsProvider) {
		this.module = module;
		this.productsProvider = productsProvider;
	}

	public static ClientProvider create(AppModule module, Provider<Retrofit> productsProvider) {
		return new ClientProvider(module, productsProvider);
	}

	/**
	 * Static form for callers that already hold a Retrofit; it skips the stored provider entirely.
	 */
	public static SignUpApi provideSignUpApi(AppModule module, Retrofit products) {
		return Preconditions.checkNotNullFromProvides(module.provideVendorApi(products));
	}

	@Override
	public SignUpApi get() {
		return provideSignUpApi(module, productsProvider.get());
	}
}
