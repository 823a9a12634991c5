/*
 * Function1 that reports Optional.isPresent as a Boolean; ReactiveOptionalKt uses the shared
 * INSTANCE to filter empty Optionals out of an Observable.
 */
package app.rx;

import java.util.Optional;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ObservablePresenceTest extends FunctionReferenceImpl implements Function1 {
    public static final ObservablePresenceTest INSTANCE = new ObservablePresenceTest();

    ObservablePresenceTest() {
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
