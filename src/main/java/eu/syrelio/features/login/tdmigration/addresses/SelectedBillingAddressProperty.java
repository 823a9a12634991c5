/*
 * Bound mutable property reference to a TdBillingAddressesController's selectedBillingAddress.
 * Code that holds only a KMutableProperty0, such as BillingAddressObserver, can read and write it
 * this way, and get and set go straight to the controller's accessors.
 */
package eu.syrelio.features.login.tdmigration.addresses;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

import app.signup3.BillingAddressSelection;

final class SelectedBillingAddressProperty extends MutablePropertyReference0Impl {
    SelectedBillingAddressProperty(Object obj) {
        super(obj, TdBillingAddressesController.class, "selectedBillingAddress",
                "getSelectedBillingAddress()Leu/syrelio/features/login/tdmigration/BillingAddressSelection;", 0);
    }

    @Override
    public Object get() {
        return ((TdBillingAddressesController) receiver).getSelectedBillingAddress();
    }

    @Override
    public void set(Object obj) {
        ((TdBillingAddressesController) receiver)
                .setSelectedBillingAddress((BillingAddressSelection) obj);
    }
}
