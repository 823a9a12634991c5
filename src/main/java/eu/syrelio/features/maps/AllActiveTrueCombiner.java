/*
 * Reduces the array of latest values produced by combineLatest to a single Boolean that is TRUE
 * only when every element equals Boolean.TRUE.
 */
package eu.syrelio.features.maps;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AllActiveTrueCombiner extends Lambda implements Function1 {

    public AllActiveTrueCombiner() {
        super(1);
    }

    public final Boolean allTrue(Object[] values) {
        for (Object obj : values) {
            // The loop returns FALSE at the first null, FALSE or non-Boolean element, and an empty
            // array yields TRUE. Example: [TRUE, null] gives FALSE.
            if (!Intrinsics.areEqual(obj, Boolean.TRUE)) {
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }

    @Override
    public Object invoke(Object obj) {
        return allTrue((Object[]) obj);
    }
}
