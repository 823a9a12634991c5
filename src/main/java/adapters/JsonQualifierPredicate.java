/*
 * Predicate used by AsJsonConverterFactory to pick out, from a parameter's annotations, those that
 * are Moshi JSON qualifiers. invoke adapts the typed check to the untyped Function1 form that
 * Kotlin's sequence filter calls.
 */
package adapters;

import java.lang.annotation.Annotation;

import com.squareup.moshi.JsonQualifier;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class JsonQualifierPredicate extends Lambda implements Function1 {
    public static final JsonQualifierPredicate instance = new JsonQualifierPredicate();

    JsonQualifierPredicate() {
        super(1);
    }

    /**
     * True when any meta-annotation on the annotation's type is a JsonQualifier.
     */
    public final Boolean isJsonQualifier(Annotation annotation) {
        Intrinsics.checkNotNullParameter(annotation, "annotation");
        // The check reads the annotations declared on the annotation's type, not on the annotated
        // element. A custom annotation qualifies only if its own declaration carries
        // JsonQualifier.
        Annotation[] metaAnnotations = annotation.annotationType().getAnnotations();
        Intrinsics.checkNotNullExpressionValue(metaAnnotations, "getAnnotations(...)");
        boolean matches = false;

        for (Annotation it : metaAnnotations) {
            if (it instanceof JsonQualifier) {
                matches = true;
                break;
            }
        }

        return matches;
    }

    @Override
    public Object invoke(Object annotation) {
        // Casts the untyped argument. An element that is not an Annotation raises a
        // ClassCastException here.
        return this.isJsonQualifier((Annotation) annotation);
    }
}
