/*
 * Singleton function object that turns a section-heading root View into an
 * ItemCallingCodesSectionHeadingBinding. LetterHeadingModel passes it to its base class as the
 * view-to-binding factory.
 */
package callingcodes;

import android.view.View;

import app.binding.ItemCallingCodesSectionHeadingBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// Function reference to ItemCallingCodesSectionHeadingBinding.bind(View).
final class LetterHeadingBinder extends FunctionReferenceImpl implements Function1 {
    public static final LetterHeadingBinder INSTANCE = new LetterHeadingBinder();

    LetterHeadingBinder() {
        // Arity 1 plus owner, method name and JVM signature describe the referenced static bind
        // method.
        super(1, ItemCallingCodesSectionHeadingBinding.class, "bind", "bind(Landroid/view/View;)Leu/syrelio/databinding/ItemCallingCodesSectionHeadingBinding;", 0);
    }

    @Override
    public Object invoke(Object value) {
        return toBinding((View) value);
    }

    public ItemCallingCodesSectionHeadingBinding toBinding(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        return ItemCallingCodesSectionHeadingBinding.bind(view);
    }
}
