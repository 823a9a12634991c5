/*
 * Singleton three-argument Kotlin function object that inflates FragmentTdBillingAddressBinding
 * from a LayoutInflater, a parent and an attach flag. TdBillingAddressFragment hands INSTANCE to
 * its view-binding delegate, which calls it to create the screen's binding.
 */
package eu.syrelio.features.login.tdmigration.addresses;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import databinding.FragmentTdBillingAddressBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class BillingAddressBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final BillingAddressBindingInflater INSTANCE = new BillingAddressBindingInflater();

    BillingAddressBindingInflater() {
        super(3, FragmentTdBillingAddressBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Leu/syrelio/databinding/FragmentTdBillingAddressBinding;", 0);
    }

    @Override
    public Object invoke(Object inflater, Object viewGroup, Object attachToRoot) {
        // The third argument is unboxed from Boolean, so a null flag throws NullPointerException
        // and a value of the wrong type throws ClassCastException.
        return inflate((LayoutInflater) inflater, (ViewGroup) viewGroup, (Boolean) attachToRoot);
    }

    public final FragmentTdBillingAddressBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
        return FragmentTdBillingAddressBinding.inflate(inflater, viewGroup, attachToRoot);
    }
}
