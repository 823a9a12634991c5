/*
 * Dagger factory for RequestSigner. Each get() asks serverConfigProvider for a ServerConfig and
 * hands it to AppModule.provideRequestSigner, and checkNotNullFromProvides throws if the module
 * returns null. The static create and provideRequestSigner let component code build the factory or
 * call the module without an instance.
 */
package app.di;

import app.branetec.RequestSigner;
import app.prefs.ServerConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiProvider implements Factory<RequestSigner> {
	private final AppModule module;

	private final Provider<ServerConfig> serverConfigProvider;

	public ApiProvider(AppModule module, Provider<ServerConfig> serverConfigProvider) {
		this.module = module;
		this.serverConfigProvider = serverConfigProvider;
	}

	public static ApiProvider create(AppModule module, Provider<ServerConfig> serverConfigProvider) {
		return new ApiProvider(module, serverConfigProvider);
	}

	public static RequestSigner provideRequestSigner(AppModule module, ServerConfig serverConfig) {
		return Preconditions.checkNotNullFromProvides(module.provideRequestSigner(serverConfig));
	}

	@Override
	public RequestSigner get() {
		return provideRequestSigner(module, serverConfigProvider.get());
	}
}
