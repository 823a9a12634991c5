/*
 * Validator that accepts every string: invoking it with any non-null String returns true.
 * TextInputDialog uses it as the default validate function.
 */
package app.dialog2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AcceptAllValidator extends Lambda implements Function1 {
    public static final AcceptAllValidator INSTANCE = new AcceptAllValidator();

    AcceptAllValidator() {
        super(1);
    }

    public final Boolean validate(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.TRUE;
    }

    @Override
    public Object invoke(Object obj) {
        return validate((String) obj);
    }
}
