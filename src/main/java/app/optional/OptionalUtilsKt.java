/*
 * Unwraps an Optional into its value or null, and throws if the Optional itself is null.
 */
package app.optional;

import java.util.Optional;

import kotlin.jvm.internal.Intrinsics;

public abstract class OptionalUtilsKt {
    public static final Object orNull(Optional optional) {
        Object orNull;

        Intrinsics.checkNotNullParameter(optional, "<this>");
        orNull = optional.orElse(null);
        return orNull;
    }
}
