/*
 * Gives Moshi a ColorHexAdapter for int fields that carry the HexColor qualifier. It passes true
 * to the adapter when Nullable is also present. Every other type or annotation set gets null, so
 * Moshi falls through to later factories.
 */
package adapters;

import eu.syrelio.api.model.HexColor;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import javax.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class HexColorIntAdapterFactory implements JsonAdapter.Factory {
    @Override
    public JsonAdapter create(Type type, Set annotations, Moshi moshi) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Both the boxed Integer and the primitive int type are accepted, so nullable and
        // non-nullable int fields are both covered.
        if (!Intrinsics.areEqual(type, Integer.class) && !Intrinsics.areEqual(type, Integer.TYPE)) return null;
        boolean isCollection = annotations instanceof Collection;
        // Without annotations there can be no HexColor, so the method exits early without
        // iterating.
        if (isCollection && annotations.isEmpty()) {
            return null;
        }
        Iterator it = annotations.iterator();
        while (it.hasNext()) {
            Annotation annotation = (Annotation) it.next();
            if (annotation instanceof HexColor) {
                // The adapter accepts null values when the field also carries Nullable
                Iterator qualifiers = annotations.iterator();
                while (qualifiers.hasNext()) {
                    if ((Annotation) qualifiers.next() instanceof Nullable) {
                        return new ColorHexAdapter(true);
                    }
                }
                return new ColorHexAdapter(false);
            }
        }
        return null;
    }
}
