package app.di;

import android.net.Uri;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the rc.t_2 from the base Uri, an HTTP client and j7.s_2 through the module's
 * provideRetrofit.
 */
public final class ResponseProvider implements Factory<rc.t_2> {
	private final AppModule module;

	private final Provider<Uri> uriProvider;

	private final Provider<Xb.A_2> httpClientProvider;

	private final Provider<j7.s_2> moshiProvider;

	public ResponseProvider(AppModule module, Provider<Uri> uriProvider, Provider<Xb.A_2> httpClientProvider, Provider<j7.s_2> moshiProvider) {
		this.module = module;
		this.uriProvider = uriProvider;
		this.httpClientProvider = httpClientProvider;
		this.moshiProvider = moshiProvider;
	}

	public static ResponseProvider create(AppModule module, Provider<Uri> uriProvider, Provider<Xb.A_2> httpClientProvider, Provider<j7.s_2> moshiProvider) {
		return new ResponseProvider(module, uriProvider, httpClientProvider, moshiProvider);
	}

	/**
	 * Only uri and moshi are resolved before this call; turning httpClient into an instance would
	 * resolve the client here instead.
	 */
	public static rc.t_2 provideProducts(AppModule module, Uri uri, Provider<Xb.A_2> httpClient, j7.s_2 moshi) {
		// A null result throws instead of being injected.
		return Preconditions.checkNotNullFromProvides(module.provideRetrofit(uri, httpClient, moshi));
	}

	// The HTTP client is handed over as a provider, so the module resolves it on demand.
	@Override
	public rc.t_2 get() {
		return provideProducts(module, uriProvider.get(), httpClientProvider, moshiProvider.get());
	}
}
