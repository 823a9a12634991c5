package app.signup3;

import users.UserManager;

import android.content.Context;

import app.branding2.BrandingLocationProvider;
import app.migration3.CleanupTask;
import app.network.SignUpApi;

import db.a_2;

import q7.e_2;

/**
 * Despite the name, this produces SignUpUseCase instances, a new one per get() call.
 */
public final class MigrationServiceFactory implements e_2<SignUpUseCase> {
    private final a_2<Context> contextProvider;
    private final a_2<SignUpApi> apiProvider;
    /**
     * Field names do not match their contents: clientProvider holds the UserManager,
     * storageProvider the CleanupTask and configProvider the BrandingLocationProvider.
     */
    private final a_2<UserManager> clientProvider;
    private final a_2<CleanupTask> storageProvider;
    private final a_2<BrandingLocationProvider> configProvider;

    public MigrationServiceFactory(a_2<Context> provider, a_2<SignUpApi> provider2, a_2<UserManager> provider3, a_2<CleanupTask> provider4, a_2<BrandingLocationProvider> provider5) {
        this.contextProvider = provider;
        this.apiProvider = provider2;
        this.clientProvider = provider3;
        this.storageProvider = provider4;
        this.configProvider = provider5;
    }

    public static MigrationServiceFactory create(a_2<Context> provider, a_2<SignUpApi> provider2, a_2<UserManager> provider3, a_2<CleanupTask> provider4, a_2<BrandingLocationProvider> provider5) {
        return new MigrationServiceFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Arguments follow the SignUpUseCase constructor's order.
     */
    public static SignUpUseCase createService(Context context, SignUpApi signUpApi, UserManager userManager, CleanupTask cleanupTask, BrandingLocationProvider brandingLocationProvider) {
        return new SignUpUseCase(context, signUpApi, userManager, cleanupTask, brandingLocationProvider);
    }

    @Override
    public SignUpUseCase get() {
        return createService(this.contextProvider.get(), this.apiProvider.get(), this.clientProvider.get(), this.storageProvider.get(), this.configProvider.get());
    }
}
