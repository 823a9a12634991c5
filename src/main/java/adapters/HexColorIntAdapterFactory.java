package adapters;

import eu.syrelio.api.model.HexColor;

import j7.h_2;
import j7.s_2;

import tb.n_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class HexColorIntAdapterFactory implements h_2.d_2 {
    @Override
    public h_2 a(Type type, Set annotations, s_2 moshi) {
        n_2.f(type, "type");
        n_2.f(annotations, "annotations");
        n_2.f(moshi, "moshi");
        // Only Integer and int can qualify; every other type gets null.
        if (!n_2.a(type, Integer.class) && !n_2.a(type, Integer.TYPE)) return null;
        boolean isCollection = annotations instanceof Collection;
        // With no annotations there can be no HexColor qualifier, so the factory declines.
        if (isCollection && annotations.isEmpty()) {
            return null;
        }
        Iterator it = annotations.iterator();
        while (it.hasNext()) {
            Annotation annotation = (Annotation) it.next();
            // Only the first HexColor matters. Any other set of qualifiers returns null below.
            if (annotation instanceof HexColor) {
                // The adapter accepts null values when the field also carries pc.a_2
                Iterator qualifiers = annotations.iterator();
                while (qualifiers.hasNext()) {
                    if ((Annotation) qualifiers.next() instanceof pc.a_2) {
                        return new ColorHexAdapter(true);
                    }
                }
                return new ColorHexAdapter(false, 1, null);
            }
        }
        return null;
    }
}
