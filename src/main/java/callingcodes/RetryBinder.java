/*
 * Singleton function object that turns an error-row root View into an
 * ItemCallingCodesErrorBinding. RetryModel passes it to its base class as the view-to-binding
 * factory.
 */
package callingcodes;

import android.view.View;

import app.binding.ItemCallingCodesErrorBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// Function reference to ItemCallingCodesErrorBinding.bind(View).
final class RetryBinder extends FunctionReferenceImpl implements Function1 {
    public static final RetryBinder INSTANCE = new RetryBinder();

    RetryBinder() {
        // Arity 1 plus owner, method name and JVM signature describe the referenced static bind
        // method.
        super(1, ItemCallingCodesErrorBinding.class, "bind", "bind(Landroid/view/View;)Leu/syrelio/databinding/ItemCallingCodesErrorBinding;", 0);
    }

    @Override
    public Object invoke(Object value) {
        return toBinding((View) value);
    }

    public ItemCallingCodesErrorBinding toBinding(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        return ItemCallingCodesErrorBinding.bind(view);
    }
}
