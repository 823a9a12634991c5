/*
 * Dagger factory that builds a new SignUpUseCase on each get() call, resolving its five providers
 * at that moment. The constructor and create() only store the providers, and createService() is
 * the static path for callers that already hold resolved instances. Several field names do not
 * match the types they supply.
 */
package app.signup3;

import app.user.UserManager;

import android.content.Context;

import app.branding2.BrandingLocationProvider;
import app.migration3.CleanupTask;
import app.network.SignUpApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MigrationServiceFactory implements Factory<SignUpUseCase> {
    private final Provider<Context> contextProvider;
    private final Provider<SignUpApi> apiProvider;
    /**
     * Supplies the UserManager, passed third to SignUpUseCase.
     */
    private final Provider<UserManager> clientProvider;
    /**
     * Supplies the CleanupTask, passed fourth.
     */
    private final Provider<CleanupTask> storageProvider;
    private final Provider<BrandingLocationProvider> configProvider;

    public MigrationServiceFactory(Provider<Context> provider, Provider<SignUpApi> provider2, Provider<UserManager> provider3, Provider<CleanupTask> provider4, Provider<BrandingLocationProvider> provider5) {
        this.contextProvider = provider;
        this.apiProvider = provider2;
        this.clientProvider = provider3;
        this.storageProvider = provider4;
        this.configProvider = provider5;
    }

    public static MigrationServiceFactory create(Provider<Context> provider, Provider<SignUpApi> provider2, Provider<UserManager> provider3, Provider<CleanupTask> provider4, Provider<BrandingLocationProvider> provider5) {
        return new MigrationServiceFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static SignUpUseCase createService(Context context, SignUpApi signUpApi, UserManager userManager, CleanupTask cleanupTask, BrandingLocationProvider brandingLocationProvider) {
        return new SignUpUseCase(context, signUpApi, userManager, cleanupTask, brandingLocationProvider);
    }

    @Override
    public SignUpUseCase get() {
        // Every provider is asked for an instance on each call, so whether these dependencies are
        // shared or fresh depends on each provider's own scope.
        return createService(this.contextProvider.get(), this.apiProvider.get(), this.clientProvider.get(), this.storageProvider.get(), this.configProvider.get());
    }
}
