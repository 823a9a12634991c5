/*
 * Shared stateless Function1 that returns its Boolean argument unchanged. CenterRetryFunction uses
 * it as a filter predicate so only true passes.
 */
package app.camera;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IdentityBooleanFunction extends Lambda implements Function1 {
    public static final IdentityBooleanFunction INSTANCE = new IdentityBooleanFunction();

    IdentityBooleanFunction() {
        super(1);
    }

    public final Boolean identity(Boolean it) {
        return it;
    }

    @Override
    public Object invoke(Object object) {
        return this.identity((Boolean)object);
    }
}
