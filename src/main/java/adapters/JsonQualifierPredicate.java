package adapters;

import java.lang.annotation.Annotation;

import j7.j_2;

import functions.l_2;

import tb.n_2;
import tb.o_2;

final class JsonQualifierPredicate extends o_2 implements l_2 {
    public static final JsonQualifierPredicate instance = new JsonQualifierPredicate();

    JsonQualifierPredicate() {
        super(1);
    }

    /**
     * True when any meta-annotation on the annotation's type is a j_2.
     */
    public final Boolean isJsonQualifier(Annotation annotation) {
        n_2.f(annotation, "annotation");
        Annotation[] metaAnnotations = annotation.annotationType().getAnnotations();
        n_2.e(metaAnnotations, "getAnnotations(...)");
        boolean matches = false;

        // Only the annotation's type is inspected, not its values.
        for (Annotation it : metaAnnotations) {
            if (it instanceof j_2) {
                matches = true;
                break;
            }
        }

        return matches;
    }

    @Override
    public Object k(Object annotation) {
        return this.isJsonQualifier((Annotation) annotation);
    }
}
