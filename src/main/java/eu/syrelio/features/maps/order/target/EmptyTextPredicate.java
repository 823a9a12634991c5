/*
 * Shared predicate that is true only for zero-length text. AddressInputView uses it with skipWhile
 * to ignore empty text before the first real input; whitespace-only text counts as non-empty.
 */
package eu.syrelio.features.maps.order.target;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EmptyTextPredicate extends Lambda implements Function1 {
    public static final EmptyTextPredicate INSTANCE = new EmptyTextPredicate();

    EmptyTextPredicate() {
        super(1);
    }

    public final Boolean isEmpty(CharSequence it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.length() == 0;
    }

    @Override
    public Object invoke(Object obj) {
        return isEmpty((CharSequence) obj);
    }
}
