/*
 * Moshi factory that honours the SerializeNulls qualifier. When the qualifier is present, it asks
 * the following factories for the adapter with SerializeNulls removed and wraps that adapter with
 * serializeNulls. When the qualifier is absent it returns null, so Moshi carries on with its other
 * factories.
 */
package adapters;

import eu.syrelio.api.adapter.SerializeNulls;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class SerializeNullsSkipFactory implements JsonAdapter.Factory {
    @Override
    public JsonAdapter create(Type type, Set annotations, Moshi moshi) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        boolean hasSerializeNulls = false;
        // An empty set skips the scan, leaving hasSerializeNulls false and the method returning
        // null.
        if (!annotations.isEmpty()) {
            for (Object element : annotations) {
                Annotation annotation = (Annotation) element;
                if (annotation instanceof SerializeNulls) {
                    hasSerializeNulls = true;
                    break;
                }
            }
        }

        if (!hasSerializeNulls) return null;
        // Collects every annotation except SerializeNulls. For example, a set of SerializeNulls
        // and Foo becomes just Foo before the next adapter is requested.
        Collection remaining = new ArrayList();
        Iterator iterator = annotations.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            Annotation annotation = (Annotation) element;
            if (!(annotation instanceof SerializeNulls)) {
                remaining.add(element);
            }
        }
        // Use the next adapter without the marker annotation and let it write nulls
        return moshi.nextAdapter(this, type, CollectionsKt.toSet(remaining)).serializeNulls();
    }
}
