package app.di;

import android.net.Uri;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit from the base Uri, an HTTP client and Moshi through the module's
 * provideRetrofit.
 */
public final class ResponseProvider implements Factory<Retrofit> {
	private final AppModule module;

	private final Provider<Uri> uriProvider;

	private final Provider<OkHttpClient> httpClientProvider;

	private final Provider<Moshi> moshiProvider;

	public ResponseProvider(AppModule module, Provider<Uri> uriProvider, Provider<OkHttpClient> httpClientProvider, Provider<Moshi> moshiProvider) {
		this.module = module;
		this.uriProvider = uriProvider;
		this.httpClientProvider = httpClientProvider;
		this.moshiProvider = moshiProvider;
	}

	public static ResponseProvider create(AppModule module, Provider<Uri> uriProvider, Provider<OkHttpClient> httpClientProvider, Provider<Moshi> moshiProvider) {
		return new ResponseProvider(module, uriProvider, httpClientProvider, moshiProvider);
	}

	/**
	 * Only uri and moshi are resolved before this call; turning httpClient into an instance would
	 * resolve the client here instead.
	 */
	public static Retrofit provideProducts(AppModule module, Uri uri, Provider<OkHttpClient> httpClient, Moshi moshi) {
		// A null result throws instead of being injected.
		return Preconditions.checkNotNullFromProvides(module.provideRetrofit(uri, httpClient, moshi));
	}

	// The HTTP client is handed over as a provider, so the module resolves it on demand.
	@Override
	public Retrofit get() {
		return provideProducts(module, uriProvider.get(), httpClientProvider, moshiProvider.get());
	}
}
