/*
 * Lets a Kotlin Function1 be used where a java.util.function.Function is expected; apply hands its
 * argument to invoke and returns the result as is.
 */
package app.activeorder;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionAdapter implements Function {

    private final Function1 function;

    public FunctionAdapter(Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "function");
        this.function = function1;
    }

    @Override // java.util.function.Function
    public final Object apply(Object p0) {
        return this.function.invoke(p0);
    }
}
