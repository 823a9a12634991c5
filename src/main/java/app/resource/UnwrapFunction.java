/*
 * Function reference to Resource.unwrap that unwrap and unwrapSingle apply to each item.
 */
package app.resource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class UnwrapFunction extends FunctionReferenceImpl implements Function1 {

    public static final UnwrapFunction instance = new UnwrapFunction();
    UnwrapFunction() {
        // Reference metadata: arity 1, owner Resource, the member name and JVM signature of
        // unwrap, and no flags.
        super(1, Resource.class, "unwrap", "unwrap()Ljava/lang/Object;", 0);
    }

    @Override
    public Object invoke(final Object o) {
        return unwrapResource((Resource) o);
    }

    public final Object unwrapResource(final Resource resource) {
        Intrinsics.checkNotNullParameter(resource, "p0");
        return resource.unwrap();
    }
}
