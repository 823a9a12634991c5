/*
 * Function object, shared as INSTANCE, that returns the first element of a list cast to
 * UserMapFragment.
 */
package app.maps;

import eu.syrelio.features.maps.UserMapFragment;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FirstUserMapFragmentMapper extends Lambda<UserMapFragment> implements Function1<List, UserMapFragment> {
    public static final FirstUserMapFragmentMapper INSTANCE = new FirstUserMapFragmentMapper();

    FirstUserMapFragmentMapper() {
        super(1);
    }

    @Override
    public final UserMapFragment invoke(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // CollectionsKt.first throws NoSuchElementException on an empty list, so callers must pass
        // a non-empty one.
        return (UserMapFragment) CollectionsKt.first(it);
    }
}
