/*
 * Predicate that filterNotError applies to each Resource; it returns false only for
 * LoadingResource, so success, empty and error items all pass.
 */
package app.resource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NotErrorFilter extends Lambda implements Function1 {
    public static final NotErrorFilter instance = new NotErrorFilter();
    NotErrorFilter() {
        super(1);
    }

    public final Boolean isNotError(final Resource resource) {
        Intrinsics.checkNotNullParameter(resource, "resource");
        return !(resource instanceof Resource.LoadingResource);
    }

    @Override
    public Object invoke(final Object o) {
        return isNotError((Resource) o);
    }
}
