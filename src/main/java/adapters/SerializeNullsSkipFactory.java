package adapters;

import eu.syrelio.api.adapter.SerializeNulls;

import j7.h_2;
import j7.s_2;

import tb.n_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class SerializeNullsSkipFactory implements h_2.d_2 {
    /**
     * Applies only when SerializeNulls is among the qualifiers; otherwise returns null.
     */
    @Override
    public h_2 a(Type type, Set annotations, s_2 moshi) {
        n_2.f(type, "type");
        n_2.f(annotations, "annotations");
        n_2.f(moshi, "moshi");
        boolean hasSerializeNulls = false;
        // An empty set can never hold the marker.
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
        // The marker is dropped before the lookup; every other annotation is kept in its original
        // iteration order.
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
        return moshi.j(this, type, fb.o_2.P0(remaining)).j();
    }
}
