/*
 * Adapts MessagingToken's toString into a one-argument Kotlin function for the cache mapping. A
 * single stateless INSTANCE serves every call.
 */
package app.di;

import app.messaging.MessagingToken;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// Function reference to MessagingToken#toString
final class MessagingTokenToStringFunction extends FunctionReferenceImpl implements Function1 {
    public static final MessagingTokenToStringFunction INSTANCE = new MessagingTokenToStringFunction();

    MessagingTokenToStringFunction() {
        super(1, MessagingToken.class, "toString", "toString-impl(Ljava/lang/String;)Ljava/lang/String;", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // The token is unwrapped to its String field first, because toStringImpl works on the raw
        // value rather than the boxed object.
        return invokeToString(((MessagingToken) obj).getToken());
    }

    public final String invokeToString(String str) {
        // A token holding a null string throws here before toStringImpl runs.
        Intrinsics.checkNotNullParameter(str, "p0");
        return MessagingToken.toStringImpl(str);
    }
}
