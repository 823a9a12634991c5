package namestep;

import androidx.lifecycle.ViewModel;

import app.migration2.NamePair;
import app.signup3.MigrationViewModel;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

/**
 * The name step of the TD migration: reads and writes the first and last name held by the
 * migration manager, and tells whether the billing-address step follows.
 */
public final class NameViewModel extends ViewModel {
    private final MigrationViewModel migrationManager;

    public NameViewModel(MigrationViewModel migrationManager) {
        Intrinsics.checkNotNullParameter(migrationManager, "migrationManager");
        this.migrationManager = migrationManager;
    }

    /**
     * The current first and last name, read once when subscribed.
     */
    public final Single<NamePair> getNames() {
        Observable<String> firstNames = migrationManager.getFirstNames();
        Observable<String> lastNames = migrationManager.getLastNames();
        return Observable.combineLatest(firstNames, lastNames, NamePair::new).firstOrError();
    }

    /**
     * Whether a third step follows: with several billing addresses the user picks one in the
     * billing-address step before the login-data step; otherwise the login data come next.
     */
    public final boolean hasEmailStep() {
        return migrationManager.getMigrationData().hasMultipleBillingAddresses();
    }

    public final void setFirstName(String firstName) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        migrationManager.setFirstName(firstName);
    }

    public final void setLastName(String lastName) {
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        migrationManager.setLastName(lastName);
    }
}
