/*
 * Function1 that reports Optional.isPresent as a Boolean; ReactiveOptionalKt uses the shared
 * INSTANCE to filter empty Optionals out of a Maybe.
 */
package app.rx;

import java.util.Optional;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class MaybePresenceTest extends FunctionReferenceImpl implements Function1 {
    public static final MaybePresenceTest INSTANCE = new MaybePresenceTest();

    MaybePresenceTest() {
        // Describes itself as a reference to Optional.isPresent with no bound receiver.
        super(1, Optional.class, "isPresent", "isPresent()Z", 0);
    }

    public final Boolean testPresence(Optional p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return p0.isPresent();
    }

    @Override
    public Object invoke(Object value) {
        return testPresence((Optional) value);
    }
}
