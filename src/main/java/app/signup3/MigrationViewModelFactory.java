package app.signup3;

import app.callingcode.CallingCodeRepository;
import app.migration2.MigrationDataSource;
import app.phone.format.PhoneNumberParser;
import db.a_2;
import geocoding2.AddressGeocoder;
import q7.e_2;

/**
 * Builds a MigrationViewModel from seven providers. Every get() call asks each provider again and
 * constructs a new view model, so nothing is cached here.
 */
public final class MigrationViewModelFactory implements e_2<MigrationViewModel> {
    private final a_2<MigrationDataSource> repositoryProvider;
    /**
     * Several field names do not match what they hold. For example, settingsProvider supplies the
     * CallingCodeRepository and loggerProvider the AddressGeocoder, so go by the types.
     */
    private final a_2<CallingCodeRepository> settingsProvider;
    private final a_2<PhoneNumberParser> sessionProvider;
    private final a_2<MigrationTracker> trackerProvider;
    private final a_2<AddressGeocoder> loggerProvider;
    private final a_2<SignUpUseCase> dependenciesProvider;
    private final a_2<WelcomeMigrationLoader> loaderProvider;

    public MigrationViewModelFactory(a_2<MigrationDataSource> provider, a_2<CallingCodeRepository> provider2, a_2<PhoneNumberParser> provider3, a_2<MigrationTracker> provider4, a_2<AddressGeocoder> provider5, a_2<SignUpUseCase> provider6, a_2<WelcomeMigrationLoader> provider7) {
        this.repositoryProvider = provider;
        this.settingsProvider = provider2;
        this.sessionProvider = provider3;
        this.trackerProvider = provider4;
        this.loggerProvider = provider5;
        this.dependenciesProvider = provider6;
        this.loaderProvider = provider7;
    }

    public static MigrationViewModelFactory create(a_2<MigrationDataSource> provider, a_2<CallingCodeRepository> provider2, a_2<PhoneNumberParser> provider3, a_2<MigrationTracker> provider4, a_2<AddressGeocoder> provider5, a_2<SignUpUseCase> provider6, a_2<WelcomeMigrationLoader> provider7) {
        return new MigrationViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Arguments are passed in the MigrationViewModel constructor's order, and each parameter has a
     * distinct type.
     */
    public static MigrationViewModel createViewModel(MigrationDataSource migrationDataSource, CallingCodeRepository callingCodeRepository, PhoneNumberParser phoneNumberParser, MigrationTracker migrationTracker, AddressGeocoder addressGeocoder, SignUpUseCase signUpUseCase, WelcomeMigrationLoader welcomeMigrationLoader) {
        return new MigrationViewModel(migrationDataSource, callingCodeRepository, phoneNumberParser, migrationTracker, addressGeocoder, signUpUseCase, welcomeMigrationLoader);
    }

    @Override
    public MigrationViewModel get() {
        return createViewModel(this.repositoryProvider.get(), this.settingsProvider.get(), this.sessionProvider.get(), this.trackerProvider.get(), this.loggerProvider.get(), this.dependenciesProvider.get(), this.loaderProvider.get());
    }
}
