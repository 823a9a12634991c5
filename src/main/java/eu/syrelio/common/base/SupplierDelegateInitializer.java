/*
 * Kotlin zero-argument function bound to a java.util.function.Supplier so it can serve as a lazy
 * initializer. invoke calls get on the bound supplier and casts the result, so any other type
 * fails with ClassCastException.
 */
package eu.syrelio.common.base;

import viewmodels.FragmentViewModelsSupplier;

import java.util.function.Supplier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

/* package-local */ final class SupplierDelegateInitializer extends FunctionReference implements Function0 {
    SupplierDelegateInitializer(Object receiver) {
        super(0, receiver, Supplier.class, "get", "get()Ljava/lang/Object;", 0);
    }

    @Override
    public final FragmentViewModelsSupplier invoke() {
        return (FragmentViewModelsSupplier) ((Supplier) getBoundReceiver()).get();
    }
}
