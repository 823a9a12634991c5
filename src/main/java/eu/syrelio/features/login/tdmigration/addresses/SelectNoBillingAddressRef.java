package eu.syrelio.features.login.tdmigration.addresses;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound reference to completeMigration (no billing address, chosen on purpose) on the view model given as receiver; used
 * for the "none" row.
 */
final class SelectNoBillingAddressRef extends FunctionReferenceImpl implements Function0 {
    SelectNoBillingAddressRef(Object obj) {
        super(0, obj, AddressMigrationViewModel.class, "completeMigration",
                "completeMigration()V", 0);
    }

    @Override
    public Object invoke() {
        selectNoBillingAddress();
        return Unit.INSTANCE;
    }

    public final void selectNoBillingAddress() {
        ((AddressMigrationViewModel) receiver).completeMigration();
    }
}
