package app.converter

import eu.syrelio.api.converter.AsJson
import j7.j_2
import j7.s_2
import java.lang.reflect.Type
import java.util.Collections
import java.util.LinkedHashSet
import rc.f_2
import rc.t_2

class AsJsonConverterFactory(private val moshi: s_2) : f_2.a_2() {

    /**
     * Returns null unless an AsJson annotation is present; only the first one found is acted on.
     */
    override fun e(type: Type, annotations: Array<Annotation>, retrofit: t_2): f_2<*, String>? {
        for (annotation in annotations) {
            if (annotation is AsJson) {
                val qualifierAnnotations = qualifierAnnotations(annotations)
                val adapter = moshi.e<Any>(type, qualifierAnnotations)
                return f_2<Any?, String> { value -> adapter.k(value) }
            }
        }
        return null
    }

    /**
     * Keeps only annotations whose own class is marked with j_2, in their original order. With
     * none found, emptySet() is returned and no set is allocated.
     */
    private fun qualifierAnnotations(annotations: Array<Annotation>): Set<Annotation> {
        var result: MutableSet<Annotation>? = null
        for (annotation in annotations) {
            if (annotation.annotationClass.java.isAnnotationPresent(j_2::class.java)) {
                if (result == null) {
                    result = LinkedHashSet()
                }
                result.add(annotation)
            }
        }
        return if (result != null) Collections.unmodifiableSet(result) else emptySet()
    }

    companion object Factory {

        fun create(moshi: s_2): AsJsonConverterFactory {
            return AsJsonConverterFactory(moshi)
        }

    }

}
