/*
 * Dagger factory for an OkHttpClient: nothing is built when the factory is constructed, and each
 * get() resolves all seven providers anew and passes the results to AppModule.provideOkHttpClient.
 * A null client from the module fails in checkNotNullFromProvides, and a provider that throws
 * stops the build before the module is called.
 */
package app.di;

import app.branetec.RequestSigner;
import app.network2.LocationHeaderInterceptor;
import app.network2.UserAgentInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Assembles the OkHttpClient from seven inputs passed to the module in a fixed order, so adding or
 * reordering one means changing the constructor, create, provideHttpClient and get together.
 */
public final class DispatcherProvider implements Factory<OkHttpClient> {
	private final AppModule module;

	private final Provider<InitCallInterceptor> initCallInterceptorProvider;

	private final Provider<RequestSigner> requestSignerProvider;

	private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

	/**
	 * ViewModelProvider2 in this document implements Factory<ScoreInterceptor>, so it can serve as
	 * this provider; it builds a new ScoreInterceptor on each get().
	 */
	private final Provider<ScoreInterceptor> scoreInterceptorProvider;

	private final Provider<ActiveOrderInterceptor> activeOrderInterceptorProvider;

	private final Provider<NoContentInterceptor> noContentInterceptorProvider;

	private final Provider<LocationHeaderInterceptor> locationHeaderInterceptorProvider;

	/**
	 * Only stores the providers; resolving them here would build every interceptor even if no
	 * client is ever requested.
	 */
	public DispatcherProvider(AppModule module,
			Provider<InitCallInterceptor> initCallInterceptorProvider,
			Provider<RequestSigner> requestSignerProvider,
			Provider<UserAgentInterceptor> userAgentInterceptorProvider,
			Provider<ScoreInterceptor> scoreInterceptorProvider,
			Provider<ActiveOrderInterceptor> activeOrderInterceptorProvider,
			Provider<NoContentInterceptor> noContentInterceptorProvider,
			Provider<LocationHeaderInterceptor> locationHeaderInterceptorProvider) {
		this.module = module;
		this.initCallInterceptorProvider = initCallInterceptorProvider;
		this.requestSignerProvider = requestSignerProvider;
		this.userAgentInterceptorProvider = userAgentInterceptorProvider;
		this.scoreInterceptorProvider = scoreInterceptorProvider;
		this.activeOrderInterceptorProvider = activeOrderInterceptorProvider;
		this.noContentInterceptorProvider = noContentInterceptorProvider;
		this.locationHeaderInterceptorProvider = locationHeaderInterceptorProvider;
	}

	public static DispatcherProvider create(AppModule module,
			Provider<InitCallInterceptor> initCallInterceptorProvider,
			Provider<RequestSigner> requestSignerProvider,
			Provider<UserAgentInterceptor> userAgentInterceptorProvider,
			Provider<ScoreInterceptor> scoreInterceptorProvider,
			Provider<ActiveOrderInterceptor> activeOrderInterceptorProvider,
			Provider<NoContentInterceptor> noContentInterceptorProvider,
			Provider<LocationHeaderInterceptor> locationHeaderInterceptorProvider) {
		// Every provider has a distinct type argument, so passing two in the wrong order fails to
		// compile rather than silently miswiring.
		return new DispatcherProvider(module, initCallInterceptorProvider, requestSignerProvider, userAgentInterceptorProvider, scoreInterceptorProvider, activeOrderInterceptorProvider,
				noContentInterceptorProvider, locationHeaderInterceptorProvider);
	}

	/**
	 * Static form lets component code pass already-resolved dependencies, bypassing the stored
	 * providers.
	 */
	public static OkHttpClient provideHttpClient(
			AppModule module,
			InitCallInterceptor initCallInterceptor,
			RequestSigner requestSigner,
			UserAgentInterceptor userAgentInterceptor,
			ScoreInterceptor scoreInterceptor,
			ActiveOrderInterceptor activeOrderInterceptor,
			NoContentInterceptor noContentInterceptor,
			LocationHeaderInterceptor locationHeaderInterceptor) {
		// The seven values reach the module in the order received; how they are assembled into the
		// client is decided by provideOkHttpClient.
		return Preconditions.checkNotNullFromProvides(
				module.provideOkHttpClient(initCallInterceptor, requestSigner, userAgentInterceptor, scoreInterceptor, activeOrderInterceptor, noContentInterceptor, locationHeaderInterceptor));
	}

	@Override
	public OkHttpClient get() {
		// Java evaluates these arguments left to right, so initCall is resolved first and
		// locationHeader last; if one throws, the later ones are never resolved.
		return provideHttpClient(module, 
			initCallInterceptorProvider.get(),
			requestSignerProvider.get(),
			userAgentInterceptorProvider.get(), 
			scoreInterceptorProvider.get(),
			activeOrderInterceptorProvider.get(), 
			noContentInterceptorProvider.get(),
			locationHeaderInterceptorProvider.get());
	}
}
