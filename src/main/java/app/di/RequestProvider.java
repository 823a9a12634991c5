package app.di;

import android.net.Uri;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import routing.ApiComponent;

/**
 * Builds the ApiComponent from the base Uri, Xb.A_2 and j7.s_2, all resolved when get() runs.
 */
public final class RequestProvider implements Factory<ApiComponent> {
	private final AppModule module;

	private final Provider<Uri> uriProvider;

	private final Provider<Xb.A_2> httpClientProvider;

	private final Provider<j7.s_2> moshiProvider;

	public RequestProvider(AppModule module, Provider<Uri> uriProvider, Provider<Xb.A_2> httpClientProvider, Provider<j7.s_2> moshiProvider) {
		this.module = module;
		this.uriProvider = uriProvider;
		this.httpClientProvider = httpClientProvider;
		this.moshiProvider = moshiProvider;
	}

	public static RequestProvider create(AppModule module, Provider<Uri> uriProvider, Provider<Xb.A_2> httpClientProvider, Provider<j7.s_2> moshiProvider) {
		return new RequestProvider(module, uriProvider, httpClientProvider, moshiProvider);
	}

	public static ApiComponent provideApiComponent(AppModule module, Uri uri, Xb.A_2 httpClient, j7.s_2 moshi) {
		// A null result from the module throws instead of being injected.
		return Preconditions.checkNotNullFromProvides(module.provideApiComponent(uri, httpClient, moshi));
	}

	@Override
	public ApiComponent get() {
		// Arguments follow the module method's order: uri, client, then j7.s_2.
		return provideApiComponent(module, uriProvider.get(), httpClientProvider.get(), moshiProvider.get());
	}
}
