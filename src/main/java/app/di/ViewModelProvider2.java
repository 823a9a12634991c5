/*
 * Builds ScoreInterceptor with its constructor rather than through AppModule, so no null check is
 * involved; each get() resolves AppPreferences and returns a new interceptor. The result fits the
 * ScoreInterceptor input of DispatcherProvider.
 */
package app.di;

import app.prefs.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelProvider2 implements Factory<ScoreInterceptor> {
	private final Provider<AppPreferences> preferencesProvider;

	public ViewModelProvider2(Provider<AppPreferences> preferencesProvider) {
		this.preferencesProvider = preferencesProvider;
	}

	public static ViewModelProvider2 create(Provider<AppPreferences> preferencesProvider) {
		return new ViewModelProvider2(preferencesProvider);
	}

	public static ScoreInterceptor createScoreInterceptor(AppPreferences preferences) {
		return new ScoreInterceptor(preferences);
	}

	@Override
	public ScoreInterceptor get() {
		return createScoreInterceptor(preferencesProvider.get());
	}
}
