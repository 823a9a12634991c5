/*
 * Gives Retrofit a string converter for parameters annotated with AsJson. The converter turns the
 * value into a JSON string with Moshi. stringConverter decides whether a parameter qualifies. The
 * returned lambda calls convertToJson for each value, which looks up a Moshi adapter for the
 * declared type. That lookup uses only the parameter annotations that are JSON qualifiers, as
 * selected by jsonQualifiers through JsonQualifierPredicate.
 */
package adapters;

import eu.syrelio.api.adapter.AsJson;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.sequences.SequencesKt;
import retrofit2.Converter;
import retrofit2.Retrofit;

import kotlin.jvm.internal.Intrinsics;

public final class AsJsonConverterFactory extends Converter.Factory {
    private final Moshi moshi;

    public AsJsonConverterFactory(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.moshi = moshi;
    }

    /**
     * Keeps only the annotations whose own type is meta-annotated with JsonQualifier, collected
     * into a set, because Moshi keys its adapters by type plus qualifier set.
     */
    private final Set jsonQualifiers(Annotation[] annotations) {
        return SequencesKt.toSet(SequencesKt.filter(ArraysKt.asSequence(annotations), JsonQualifierPredicate.instance));
    }

    private static final String convertToJson(AsJsonConverterFactory factory, Type type, Annotation[] annotations, Object obj) {
        Intrinsics.checkNotNullParameter(factory, "this$0");
        Intrinsics.checkNotNullParameter(type, "$type");
        Intrinsics.checkNotNullParameter(annotations, "$annotations");
        // The adapter is looked up again on every conversion rather than stored when the converter
        // is created.
        JsonAdapter adapter = factory.moshi.adapter(type, factory.jsonQualifiers(annotations));
        return adapter.toJson(obj);
    }

    @Override
    public Converter stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        boolean matches = false;
        for (Annotation annotation : annotations) {
            if (annotation instanceof AsJson) {
                matches = true;
                break;
            }
        }

        if (!matches) {
            // Returning null tells Retrofit this factory does not handle the parameter, so
            // Retrofit moves on to the next converter factory.
            return null;
        }
        return value -> convertToJson(this, type, annotations, value);
    }
}
