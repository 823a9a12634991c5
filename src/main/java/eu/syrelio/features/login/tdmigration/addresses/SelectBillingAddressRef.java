/*
 * Bound Kotlin function reference to AddressMigrationViewModel.selectAddress. The receiver given
 * to the constructor must be that view model, and each invoke forwards one BillingAddress to it.
 * TdBillingAddressesController calls it when an address row is clicked.
 */
package eu.syrelio.features.login.tdmigration.addresses;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.migration2.BillingAddress;

final class SelectBillingAddressRef extends FunctionReferenceImpl implements Function1 {
    SelectBillingAddressRef(Object obj) {
        super(1, obj, AddressMigrationViewModel.class, "selectAddress",
                "selectAddress(Lapp/migration2/BillingAddress;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // Any argument that is not a BillingAddress fails with ClassCastException.
        selectBillingAddress((BillingAddress) obj);
        return Unit.INSTANCE;
    }

    /**
     * A receiver of any other type fails here with ClassCastException.
     */
    public final void selectBillingAddress(BillingAddress billingAddress) {
        ((AddressMigrationViewModel) receiver).selectAddress(billingAddress);
    }
}
