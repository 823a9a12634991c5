/*
 * Dagger factory for ApiComponent; its Uri input has the type UriProvider supplies, and its output
 * is what ResultProvider needs to build a RouteFinder. Unlike ResponseProvider, which hands the
 * module a Provider, this factory resolves the OkHttpClient itself before the module runs. A null
 * from the module fails in checkNotNullFromProvides.
 */
package app.di;

import android.net.Uri;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import routing.ApiComponent;
import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;

/**
 * Builds the ApiComponent from the base Uri, OkHttpClient and Moshi, all resolved when get() runs.
 */
public final class RequestProvider implements Factory<ApiComponent> {
	private final AppModule module;

	private final Provider<Uri> uriProvider;

	private final Provider<OkHttpClient> httpClientProvider;

	private final Provider<Moshi> moshiProvider;

	/**
	 * Only stores the providers; nothing is resolved until get().
	 */
	public RequestProvider(AppModule module, Provider<Uri> uriProvider, Provider<OkHttpClient> httpClientProvider, Provider<Moshi> moshiProvider) {
		this.module = module;
		this.uriProvider = uriProvider;
		this.httpClientProvider = httpClientProvider;
		this.moshiProvider = moshiProvider;
	}

	public static RequestProvider create(AppModule module, Provider<Uri> uriProvider, Provider<OkHttpClient> httpClientProvider, Provider<Moshi> moshiProvider) {
		return new RequestProvider(module, uriProvider, httpClientProvider, moshiProvider);
	}

	/**
	 * Static form for component code that already holds all three inputs, skipping the stored
	 * providers.
	 */
	public static ApiComponent provideApiComponent(AppModule module, Uri uri, OkHttpClient httpClient, Moshi moshi) {
		return Preconditions.checkNotNullFromProvides(module.provideApiComponent(uri, httpClient, moshi));
	}

	@Override
	public ApiComponent get() {
		// Arguments follow the module method's order: uri, client, then Moshi.
		return provideApiComponent(module, uriProvider.get(), httpClientProvider.get(), moshiProvider.get());
	}
}
