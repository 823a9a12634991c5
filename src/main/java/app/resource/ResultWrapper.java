/*
 * Function that wraps any non-null value in Resource.Success; withLoadingAndError uses it for each
 * upstream value, and a null argument fails the parameter check.
 */
package app.resource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ResultWrapper extends Lambda implements Function1 {
    public static final ResultWrapper instance = new ResultWrapper();
    ResultWrapper() {
        super(1);
    }

    @Override
    public final Resource invoke(final Object result) {
        Intrinsics.checkNotNullParameter(result, "result");
        return new Resource.Success(result);
    }
}
