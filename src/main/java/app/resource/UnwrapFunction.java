package app.resource;

import functions.l_2;

import tb.k_2;
import tb.n_2;

/**
 * Function object that calls Resource.unwrap(); unwrapSingle maps each Single result through it.
 */
final class UnwrapFunction extends k_2 implements l_2 {

    public static final UnwrapFunction instance = new UnwrapFunction();
    UnwrapFunction() {
        super(1, Resource.class, "unwrap", "unwrap()Ljava/lang/Object;", 0);
    }

    @Override
    public Object k(final Object o) {
        return unwrapResource((Resource) o);
    }

    public final Object unwrapResource(final Resource resource) {
        n_2.f(resource, "p0");
        return resource.unwrap();
    }
}
