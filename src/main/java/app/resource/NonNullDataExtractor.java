/*
 * Function that returns a Resource's data and fails when that data is null; dataValues uses it
 * after SuccessPredicate.
 */
package app.resource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NonNullDataExtractor extends Lambda implements Function1 {
    public static final NonNullDataExtractor instance = new NonNullDataExtractor();
    NonNullDataExtractor() {
        super(1);
    }

    public final Object requireData(final Resource it) {
        Intrinsics.checkNotNullParameter(it, "it");
        final Object result = it.getData();
        // Intrinsics.checkNotNull throws NullPointerException for null data, which ends the
        // dataValues stream with an error.
        Intrinsics.checkNotNull(result);
        return result;
    }

    @Override
    public Object invoke(final Object o) {
        return requireData((Resource) o);
    }
}
