package app.di;

import app.network2.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Takes one Xb.A_2 and the location repository and hands both to the module, which returns the
 * Xb.A_2 this factory provides.
 */
public final class ServiceProvider implements Factory<Xb.A_2> {
	private final AppModule module;

	private final Provider<Xb.A_2> httpClientProvider;

	private final Provider<LocationRepository> locationRepositoryProvider;

	public ServiceProvider(AppModule module, Provider<Xb.A_2> httpClientProvider, Provider<LocationRepository> locationRepositoryProvider) {
		this.module = module;
		this.httpClientProvider = httpClientProvider;
		this.locationRepositoryProvider = locationRepositoryProvider;
	}

	public static ServiceProvider create(AppModule module, Provider<Xb.A_2> httpClientProvider, Provider<LocationRepository> locationRepositoryProvider) {
		return new ServiceProvider(module, httpClientProvider, locationRepositoryProvider);
	}

	/**
	 * A null result from the module throws instead of being injected.
	 */
	public static Xb.A_2 provideHttpClient(AppModule module, Xb.A_2 httpClient, LocationRepository locationRepository) {
		return Preconditions.checkNotNullFromProvides(module.provideOkHttpClientWithInterceptor(httpClient, locationRepository));
	}

	@Override
	public Xb.A_2 get() {
		// Both dependencies are fetched from their providers on each call.
		return provideHttpClient(module, httpClientProvider.get(), locationRepositoryProvider.get());
	}
}
