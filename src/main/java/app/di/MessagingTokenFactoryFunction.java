/*
 * Adapts MessagingToken.Factory.ofString into a one-argument Kotlin function for the cache
 * mapping. The receiver given to the constructor is stored by FunctionReferenceImpl and used as
 * the factory on each call.
 */
package app.di;

import app.messaging.MessagingToken;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// Function reference to MessagingToken.Factory#ofString
final class MessagingTokenFactoryFunction extends FunctionReferenceImpl implements Function1 {
    MessagingTokenFactoryFunction(Object obj) {
        super(1, obj, MessagingToken.Factory.class, "ofString", "ofString-nqkqgi0(Ljava/lang/String;)Ljava/lang/String;", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // ofString returns the unwrapped String form of a token, so boxImpl wraps it into a
        // MessagingToken object for the mapped cache.
        return MessagingToken.boxImpl(invokeOfString((String) obj));
    }

    public final String invokeOfString(String str) {
        // A null stored value throws here instead of reaching ofString.
        Intrinsics.checkNotNullParameter(str, "p0");
        return ((MessagingToken.Factory) this.receiver).ofString(str);
    }
}
