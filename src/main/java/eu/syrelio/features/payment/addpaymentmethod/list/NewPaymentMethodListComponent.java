/*
 * Dagger injector for the list fragment, together with the factory type that builds it.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import dagger.android.AndroidInjector;

public interface NewPaymentMethodListComponent extends AndroidInjector<NewPaymentMethodListFragment> {
    interface Builder extends AndroidInjector.Factory<NewPaymentMethodListFragment> {}
}
