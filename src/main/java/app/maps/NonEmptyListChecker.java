/*
 * Predicate function object, shared as INSTANCE, that returns true when the given non-null list
 * has at least one element.
 */
package app.maps;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NonEmptyListChecker extends Lambda<Boolean> implements Function1<List, Boolean> {
    public static final NonEmptyListChecker INSTANCE = new NonEmptyListChecker();

    NonEmptyListChecker() {
        super(1);
    }

    @Override
    public final Boolean invoke(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return !it.isEmpty();
    }
}
