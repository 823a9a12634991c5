/*
 * Lets the user pick one billing address during a migration, backed entirely by the injected
 * migration manager. Addresses and the check for whether a choice is needed are read from the
 * manager's migration data on each call, and a pick or completion is forwarded back to it. The
 * state stream is taken from the manager once, at construction. awaitSelectionState maps that
 * stream through SelectionStateFilter to a single Boolean.
 */
package eu.syrelio.features.login.tdmigration.addresses;

import app.signup3.MigrationViewModel;

import androidx.lifecycle.ViewModel;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import functions.Function1;

import app.migration2.BillingAddress;

import kotlin.jvm.internal.Intrinsics;

public final class AddressMigrationViewModel extends ViewModel {
    
    private final MigrationViewModel migrationManager;
    /**
     * Captured once in the constructor, so getState and awaitSelectionState share this stream
     * rather than asking the manager again.
     */
    private final Observable state;
    
    public AddressMigrationViewModel(MigrationViewModel migrationManager) {
        Intrinsics.checkNotNullParameter(migrationManager, "migrationManager");
        this.migrationManager = migrationManager;
        this.state = migrationManager.getAddressStream();
    }
    
    /**
     * Adapts a Function1 for the map operator; a result that is not a Boolean fails the cast.
     */
    private static final Boolean testSelectionState(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (Boolean) function1.invoke(obj);
    }
    
    public final List getAddresses() {
        return this.migrationManager.getMigrationData().getBillingAddresses();
    }
    
    public final Observable getState() {
        return this.state;
    }
    
    /**
     * Reads the migration data again on every call, so the answer follows later changes to that
     * data.
     */
    public final boolean needsMigration() {
        return this.migrationManager.getMigrationData().hasMultipleBillingAddresses();
    }
    
    public final Single awaitSelectionState() {
        Observable observable = this.state;
        final Function1 function1 = SelectionStateFilter.INSTANCE;
        // Emits once, for the current state: false while still AwaitingSelection, true once a
        // Selected or ExplicitlyNoneSelected choice has been made.
        Single single = observable.map(obj -> testSelectionState(function1, obj)).firstOrError();
        Intrinsics.checkNotNullExpressionValue(single, "firstOrError(...)");
        return single;
    }
    
    public final void selectAddress(BillingAddress billingAddress) {
        Intrinsics.checkNotNullParameter(billingAddress, "address");
        this.migrationManager.selectBillingAddress(billingAddress);
    }
    
    /**
     * Completing means clearing the address on the manager; this class keeps no selection of its
     * own.
     */
    public final void completeMigration() {
        this.migrationManager.clearAddress();
    }
}
