/*
 * Dagger factory that derives one OkHttpClient from another: get() resolves an input client and an
 * ApiInterceptor, and AppModule.provideOkHttpClientWithInterceptor returns the client provided
 * here. Because input and output share a type, they must come from distinct bindings, or Dagger
 * reports a dependency cycle.
 */
package app.di;

import app.network2.ApiInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Takes one OkHttpClient and the header interceptor and hands both to the module, which returns the
 * OkHttpClient this factory provides.
 */
public final class ServiceProvider implements Factory<OkHttpClient> {
	private final AppModule module;

	private final Provider<OkHttpClient> httpClientProvider;

	/**
	 * Despite its name, this provider yields an ApiInterceptor, which get() passes as the module's
	 * second argument.
	 */
	private final Provider<ApiInterceptor> locationRepositoryProvider;

	public ServiceProvider(AppModule module, Provider<OkHttpClient> httpClientProvider, Provider<ApiInterceptor> locationRepositoryProvider) {
		this.module = module;
		this.httpClientProvider = httpClientProvider;
		this.locationRepositoryProvider = locationRepositoryProvider;
	}

	public static ServiceProvider create(AppModule module, Provider<OkHttpClient> httpClientProvider, Provider<ApiInterceptor> locationRepositoryProvider) {
		return new ServiceProvider(module, httpClientProvider, locationRepositoryProvider);
	}

	/**
	 * Static form for component code that already holds both inputs; a null result fails in
	 * checkNotNullFromProvides.
	 */
	public static OkHttpClient provideHttpClient(AppModule module, OkHttpClient httpClient, ApiInterceptor locationRepository) {
		return Preconditions.checkNotNullFromProvides(module.provideOkHttpClientWithInterceptor(httpClient, locationRepository));
	}

	@Override
	public OkHttpClient get() {
		return provideHttpClient(module, httpClientProvider.get(), locationRepositoryProvider.get());
	}
}
