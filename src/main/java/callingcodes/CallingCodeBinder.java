/*
 * Singleton function object that turns a calling-code row's root View into an
 * ItemCallingCodeBinding. CallingCodeModel passes it to its base class as the view-to-binding
 * factory.
 */
package callingcodes;

import android.view.View;

import app.binding.ItemCallingCodeBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// Function reference to ItemCallingCodeBinding.bind(View).
final class CallingCodeBinder extends FunctionReferenceImpl implements Function1 {
    public static final CallingCodeBinder INSTANCE = new CallingCodeBinder();

    CallingCodeBinder() {
        // Arity 1 plus owner, method name and JVM signature describe the referenced static bind
        // method.
        super(1, ItemCallingCodeBinding.class, "bind", "bind(Landroid/view/View;)Leu/syrelio/databinding/ItemCallingCodeBinding;", 0);
    }

    @Override
    public Object invoke(Object value) {
        // Any argument that is not a View fails with ClassCastException.
        return toBinding((View) value);
    }

    public ItemCallingCodeBinding toBinding(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        return ItemCallingCodeBinding.bind(view);
    }
}
