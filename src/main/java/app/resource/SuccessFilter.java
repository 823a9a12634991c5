/*
 * Predicate that passes only Resource.Success items; singleToMaybeData applies it to its Single.
 */
package app.resource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SuccessFilter extends Lambda implements Function1 {
    public static final SuccessFilter instance = new SuccessFilter();
    SuccessFilter() {
        super(1);
    }

    /**
     * True only for Success; in singleToMaybeData it guards the cast in DataExtractor.
     */
    public final Boolean isSuccess(final Resource resource) {
        Intrinsics.checkNotNullParameter(resource, "resource");
        // A Success passes whatever its data holds, null included.
        return resource instanceof Resource.Success;
    }

    @Override
    public Object invoke(final Object o) {
        // Casts the untyped argument, so anything other than a Resource throws ClassCastException.
        return isSuccess((Resource) o);
    }
}
