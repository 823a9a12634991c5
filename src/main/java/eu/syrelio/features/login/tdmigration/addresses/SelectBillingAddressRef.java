package eu.syrelio.features.login.tdmigration.addresses;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import migrationdata.TdMigrationBillingAddress;

/**
 * Bound reference to selectBillingAddress on the view model given as receiver; the controller
 * calls it with the clicked address.
 */
final class SelectBillingAddressRef extends FunctionReferenceImpl implements Function1 {
    SelectBillingAddressRef(Object obj) {
        super(1, obj, AddressMigrationViewModel.class, "selectBillingAddress",
                "selectBillingAddress(Leu/syrelio/services/tdmigration/data/TdMigrationBillingAddress;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // Any argument that is not a TdMigrationBillingAddress fails with ClassCastException.
        selectBillingAddress((TdMigrationBillingAddress) obj);
        return Unit.INSTANCE;
    }

    public final void selectBillingAddress(TdMigrationBillingAddress billingAddress) {
        ((AddressMigrationViewModel) receiver).selectBillingAddress(billingAddress);
    }
}
