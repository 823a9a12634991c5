/*
 * Three-argument Kotlin function reference to InputFormBinding.inflate, which TdNameFragment hands
 * to its view-binding delegate so the layout can be inflated from an inflater, an optional parent
 * and an attach flag.
 */
package eu.syrelio.features.login.tdmigration.name;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.InputFormBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final BindingInflater instance = new BindingInflater();

    BindingInflater() {
        // The owner class, name and JVM signature only describe the referenced method for Kotlin
        // reflection; invoke calls inflate directly and does not use them.
        super(3, InputFormBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Leu/syrelio/databinding/FragmentTdNameBinding;", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The Boolean is unboxed for the boolean parameter, so a null third argument throws.
        return inflate((LayoutInflater) obj, (ViewGroup) obj2, (Boolean) obj3);
    }

    public final InputFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Only the inflater is null-checked; a null parent is passed through to
        // InputFormBinding.inflate.
        return InputFormBinding.inflate(layoutInflater, viewGroup, attachToParent);
    }
}
