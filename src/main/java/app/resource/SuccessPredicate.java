/*
 * Predicate that passes only Resource.Success items, the same test as SuccessFilter; dataValues
 * uses it so that NonNullDataExtractor reads data only from successes.
 */
package app.resource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SuccessPredicate extends Lambda implements Function1 {
    public static final SuccessPredicate instance = new SuccessPredicate();
    SuccessPredicate() {
        super(1);
    }
    public final Boolean isSuccessItem(final Resource it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it instanceof Resource.Success;
    }

    @Override
    public Object invoke(final Object o) {
        return isSuccessItem((Resource) o);
    }
}
