/*
 * Singleton one-argument Kotlin function object that turns an item view into an
 * ItemTdBillingAddressBinding by calling the binding class's static bind. BillingAddressModel
 * passes INSTANCE to its superclass.
 */
package eu.syrelio.features.login.tdmigration.addresses;

import android.view.View;

import databinding.ItemTdBillingAddressBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class BillingAddressBindingFunction extends FunctionReferenceImpl implements Function1 {

    public static final BillingAddressBindingFunction INSTANCE = new BillingAddressBindingFunction();

    BillingAddressBindingFunction() {
        super(1, ItemTdBillingAddressBinding.class, "bind",
                "bind(Landroid/view/View;)Leu/syrelio/databinding/ItemTdBillingAddressBinding;", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a View fails with ClassCastException.
        return bind((View) obj);
    }

    public final ItemTdBillingAddressBinding bind(View view) {
        return ItemTdBillingAddressBinding.bind(view);
    }
}
