/*
 * Dagger factory for BrandingData that needs no injected inputs: get() calls the module on every
 * request, and a null from the module fails in checkNotNullFromProvides.
 */
package app.di;

import eu.syrelio.common.brandingconfig.BrandingData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrandingProvider implements Factory<BrandingData> {
	private final AppModule module;

	public BrandingProvider(AppModule module) {
		this.module = module;
	}

	public static BrandingProvider create(AppModule module) {
		return new BrandingProvider(module);
	}

	/**
	 * Static form lets component code call the module directly without building a factory.
	 */
	public static BrandingData provideBrandingData(AppModule module) {
		return Preconditions.checkNotNullFromProvides(module.provideBrandingData());
	}

	@Override
	public BrandingData get() {
		return provideBrandingData(module);
	}
}
