/*
 * Dagger factory that builds a new MigrationViewModel on each get() call from seven providers,
 * resolved at call time and passed in constructor order. The constructor and create() only store
 * the providers, and createViewModel() is the static path for already resolved instances. Several
 * field names do not match what they supply, so rely on the generic types when rewiring.
 */
package app.signup3;

import app.callingcode.CallingCodeRepository;
import app.migration2.MigrationDataSource;
import app.phone.format.PhoneNumberParser;
import javax.inject.Provider;
import geocoding2.AddressGeocoder;
import dagger.internal.Factory;

public final class MigrationViewModelFactory implements Factory<MigrationViewModel> {
    private final Provider<MigrationDataSource> repositoryProvider;
    /**
     * Supplies the CallingCodeRepository, second constructor argument.
     */
    private final Provider<CallingCodeRepository> settingsProvider;
    /**
     * Supplies the PhoneNumberParser, third argument.
     */
    private final Provider<PhoneNumberParser> sessionProvider;
    private final Provider<MigrationTracker> trackerProvider;
    /**
     * Supplies the AddressGeocoder, fifth argument.
     */
    private final Provider<AddressGeocoder> loggerProvider;
    /**
     * Supplies the SignUpUseCase, sixth argument.
     */
    private final Provider<SignUpUseCase> dependenciesProvider;
    private final Provider<WelcomeMigrationLoader> loaderProvider;

    public MigrationViewModelFactory(Provider<MigrationDataSource> provider, Provider<CallingCodeRepository> provider2, Provider<PhoneNumberParser> provider3, Provider<MigrationTracker> provider4, Provider<AddressGeocoder> provider5, Provider<SignUpUseCase> provider6, Provider<WelcomeMigrationLoader> provider7) {
        this.repositoryProvider = provider;
        this.settingsProvider = provider2;
        this.sessionProvider = provider3;
        this.trackerProvider = provider4;
        this.loggerProvider = provider5;
        this.dependenciesProvider = provider6;
        this.loaderProvider = provider7;
    }

    public static MigrationViewModelFactory create(Provider<MigrationDataSource> provider, Provider<CallingCodeRepository> provider2, Provider<PhoneNumberParser> provider3, Provider<MigrationTracker> provider4, Provider<AddressGeocoder> provider5, Provider<SignUpUseCase> provider6, Provider<WelcomeMigrationLoader> provider7) {
        return new MigrationViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static MigrationViewModel createViewModel(MigrationDataSource migrationDataSource, CallingCodeRepository callingCodeRepository, PhoneNumberParser phoneNumberParser, MigrationTracker migrationTracker, AddressGeocoder addressGeocoder, SignUpUseCase signUpUseCase, WelcomeMigrationLoader welcomeMigrationLoader) {
        return new MigrationViewModel(migrationDataSource, callingCodeRepository, phoneNumberParser, migrationTracker, addressGeocoder, signUpUseCase, welcomeMigrationLoader);
    }

    @Override
    public MigrationViewModel get() {
        // Each constructor slot has a distinct type, so passing the providers in the wrong order
        // fails to compile rather than wiring the wrong dependency.
        return createViewModel(this.repositoryProvider.get(), this.settingsProvider.get(), this.sessionProvider.get(), this.trackerProvider.get(), this.loggerProvider.get(), this.dependenciesProvider.get(), this.loaderProvider.get());
    }
}
