/*
 * Maps a list of MapStateSource fragments to their observeState streams, in the same order, so
 * ReadyFlagsCombiner can merge them. invoke casts the raw argument to List so the class can serve
 * as a Kotlin function inside a map step.
 */
package eu.syrelio.features.maps;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.maps.MapStateSource;
import kotlin.collections.CollectionsKt;

public final class ReadyFragmentsMapper extends Lambda implements Function1 {

    public ReadyFragmentsMapper() {
        super(1);
    }

    public final List mapFragments(List fragments) {
        Iterable iterable = fragments;
        // collectionSizeOrDefault presizes the list to the input's size, or to 10 when the
        // iterable is not a Collection.
        ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            // Each element is cast to MapStateSource, so any other element type throws
            // ClassCastException.
            list.add(((MapStateSource) it.next()).observeState());
        }
        return list;
    }

    @Override
    public Object invoke(Object obj) {
        return mapFragments((List) obj);
    }
}
