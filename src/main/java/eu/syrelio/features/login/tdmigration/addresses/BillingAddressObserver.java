/*
 * One-argument Kotlin lambda that stores each received BillingAddressSelection into the wrapped
 * mutable property. TdBillingAddressFragment feeds it the view model's state stream, with the
 * controller's selectedBillingAddress as the target.
 */
package eu.syrelio.features.login.tdmigration.addresses;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KMutableProperty0;

import app.signup3.BillingAddressSelection;

public final class BillingAddressObserver extends Lambda implements Function1 {
    final KMutableProperty0 holder;

    public BillingAddressObserver(KMutableProperty0 property) {
        super(1);
        this.holder = property;
    }

    public final void accept(Object obj) {
        // A value that is not a BillingAddressSelection fails with ClassCastException.
        BillingAddressSelection billingAddressSelection = (BillingAddressSelection) obj;

        this.holder.set(billingAddressSelection);
    }

    @Override
    public Object invoke(Object obj) {
        accept(obj);
        return Unit.INSTANCE;
    }
}
