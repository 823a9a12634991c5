/*
 * Dagger factory for the base Uri: each get() resolves a ServerConfig and passes it to the
 * module's provideBaseUri, and a null result fails in checkNotNullFromProvides. The Uri it yields
 * matches the input of RequestProvider and ResponseProvider.
 */
package app.di;

import android.net.Uri;

import app.prefs.ServerConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UriProvider implements Factory<Uri> {
	private final AppModule module;

	private final Provider<ServerConfig> serverConfigProvider;

	public UriProvider(AppModule module, Provider<ServerConfig> serverConfigProvider) {
		this.module = module;
		this.serverConfigProvider = serverConfigProvider;
	}

	public static UriProvider create(AppModule module, Provider<ServerConfig> serverConfigProvider) {
		return new UriProvider(module, serverConfigProvider);
	}

	public static Uri provideUri(AppModule module, ServerConfig serverConfig) {
		return Preconditions.checkNotNullFromProvides(module.provideBaseUri(serverConfig));
	}

	@Override
	public Uri get() {
		return provideUri(module, serverConfigProvider.get());
	}
}
