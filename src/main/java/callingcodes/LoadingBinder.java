/*
 * Singleton function object that turns a loading-row root View into an
 * ItemCallingCodesLoadingBinding. LoadingModel passes it to its base class as its view-to-binding
 * factory.
 */
package callingcodes;

import android.view.View;

import app.binding.ItemCallingCodesLoadingBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// Function reference to ItemCallingCodesLoadingBinding.bind(View).
final class LoadingBinder extends FunctionReferenceImpl implements Function1 {
    public static final LoadingBinder INSTANCE = new LoadingBinder();

    LoadingBinder() {
        // Arity 1 plus owner, method name and JVM signature describe the referenced static bind
        // method.
        super(1, ItemCallingCodesLoadingBinding.class, "bind", "bind(Landroid/view/View;)Leu/syrelio/databinding/ItemCallingCodesLoadingBinding;", 0);
    }

    @Override
    public Object invoke(Object value) {
        return toBinding((View) value);
    }

    public ItemCallingCodesLoadingBinding toBinding(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        return ItemCallingCodesLoadingBinding.bind(view);
    }
}
