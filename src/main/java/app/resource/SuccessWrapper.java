/*
 * Function that wraps a non-null value in Resource.Success; singleToResource applies it to the
 * Single's value, and a null argument fails the parameter check.
 */
package app.resource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SuccessWrapper extends Lambda implements Function1 {
    public static final SuccessWrapper instance = new SuccessWrapper();
    SuccessWrapper() {
        super(1);
    }

    @Override
    public final Resource invoke(final Object item) {
        Intrinsics.checkNotNullParameter(item, "item");
        return new Resource.Success(item);
    }
}
