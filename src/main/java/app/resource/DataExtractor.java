/*
 * Function that returns the data of a Resource.Success; singleToMaybeData applies it only after
 * SuccessFilter has passed the item.
 */
package app.resource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DataExtractor extends Lambda implements Function1 {
    public static final DataExtractor instance = new DataExtractor();
    DataExtractor() {
        super(1);
    }

    /**
     * Casts to Success; callers must filter first, or a ClassCastException follows.
     */
    public final Object extractData(final Resource resource) {
        Intrinsics.checkNotNullParameter(resource, "resource");
        return ((Resource.Success) resource).getData();
    }

    @Override
    public Object invoke(final Object o) {
        // Lets the instance serve as an untyped Kotlin Function1; an argument that is not a
        // Resource throws ClassCastException.
        return extractData((Resource) o);
    }
}
