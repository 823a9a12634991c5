package app.json;

import java.lang.annotation.Annotation;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Pair;

/**
 * Looks for {@link PropertyNames} among the annotations Moshi hands to an adapter factory.
 */
final class AnnotationUtils {
    private AnnotationUtils() {
    }

    /**
     * Returns the PropertyNames annotation of the set paired with the set's other annotations, or
     * null when the set holds none.
     */
    static Pair<PropertyNames, Set<Annotation>> findPair(Set<? extends Annotation> annotations) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof PropertyNames) {
                Set<Annotation> others = new LinkedHashSet<>(annotations);
                others.remove(annotation);
                return new Pair<>((PropertyNames) annotation, others);
            }
        }
        return null;
    }
}
