/*
 * Dagger factory for RouteFinder: each get() resolves an ApiComponent, the type RequestProvider
 * builds, and passes it to the module. A null from the module fails in checkNotNullFromProvides.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import routing.ApiComponent;
import routing.RouteFinder;

public final class ResultProvider implements Factory<RouteFinder> {
	private final AppModule module;

	private final Provider<ApiComponent> apiComponentProvider;

	public ResultProvider(AppModule module, Provider<ApiComponent> apiComponentProvider) {
		this.module = module;
		this.apiComponentProvider = apiComponentProvider;
	}

	public static ResultProvider create(AppModule module, Provider<ApiComponent> apiComponentProvider) {
		return new ResultProvider(module, apiComponentProvider);
	}

	/**
	 * The module method called is provideSecondaryComponent, so look for that name in AppModule
	 * when changing how a RouteFinder is made.
	 */
	public static RouteFinder provideRouteFinder(AppModule module, ApiComponent apiComponent) {
		return Preconditions.checkNotNullFromProvides(module.provideSecondaryComponent(apiComponent));
	}

	@Override
	public RouteFinder get() {
		return provideRouteFinder(module, apiComponentProvider.get());
	}
}
