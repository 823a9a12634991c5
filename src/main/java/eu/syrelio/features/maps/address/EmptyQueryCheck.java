/*
 * Function reference to Kotlin's isEmpty for strings, which the presenter uses to let only empty
 * raw query text through; it returns true only for zero-length strings, so a string of spaces
 * counts as non-empty.
 */
package eu.syrelio.features.maps.address;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class EmptyQueryCheck extends FunctionReferenceImpl implements Function1 {
    public static final EmptyQueryCheck EMPTY_CHECK = new EmptyQueryCheck();

    EmptyQueryCheck() {
        super(1, StringsKt.class, "isEmpty", "isEmpty(Ljava/lang/CharSequence;)Z", 1);
    }

    @Override
    public Object invoke(Object obj) {
        return isEmptyQuery((String) obj);
    }

    public final Boolean isEmptyQuery(String p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return p0.length() == 0;
    }
}
