/*
 * For one products state captured by ResultUpdateSwitcher, it maps each Resource pushed through
 * updateState to a copy of that state. The copy has the new resource and the same meta.
 */
package eu.syrelio.features.maps.order;

import app.resource.Resource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StateWithResultMapper extends Lambda implements Function1
{
    final CurrentProducts current;

    StateWithResultMapper(final CurrentProducts current) {
        super(1);
        this.current = current;
    }

    public final CurrentProducts updateResult(final Resource resource) {
        Intrinsics.checkNotNullParameter(resource, "it");
        final CurrentProducts currentProducts = this.current;
        Intrinsics.checkNotNullExpressionValue(currentProducts, "$current");
        // The captured state never changes. Each update starts from it again, so consecutive
        // updates replace each other and do not stack.
        return currentProducts.copy(currentProducts.getMeta(), resource);
    }

    @Override
    public Object invoke(Object p1) {
        return updateResult((Resource) p1);
    }
}
