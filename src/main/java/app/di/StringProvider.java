/*
 * Dagger factory for a String: each get() resolves a Context and passes it to the module's
 * provideAppSetting; a null string fails in checkNotNullFromProvides.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StringProvider implements Factory<String> {
	/**
	 * Holds the AppModule; only this field is named factory, while create and provideString
	 * receive the same object as module.
	 */
	private final AppModule factory;

	private final Provider<Context> contextProvider;

	public StringProvider(AppModule factory, Provider<Context> contextProvider) {
		this.factory = factory;
		this.contextProvider = contextProvider;
	}

	public static StringProvider create(AppModule module, Provider<Context> contextProvider) {
		return new StringProvider(module, contextProvider);
	}

	public static String provideString(AppModule module, Context context) {
		return Preconditions.checkNotNullFromProvides(module.provideAppSetting(context));
	}

	@Override
	public String get() {
		return provideString(factory, contextProvider.get());
	}
}
