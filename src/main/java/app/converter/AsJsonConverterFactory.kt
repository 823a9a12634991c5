/*
 * Lets Retrofit send a request parameter as JSON text when that parameter carries the AsJson
 * annotation. Retrofit asks stringConverter for each parameter that it turns into a string. When
 * AsJson is among the annotations, a Moshi adapter is built for the parameter's type together with
 * its JsonQualifier annotations, and each value is encoded with that adapter. Otherwise the method
 * returns null.
 */
package app.converter

import eu.syrelio.api.converter.AsJson
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import java.util.Collections
import java.util.LinkedHashSet
import retrofit2.Converter
import retrofit2.Retrofit

class AsJsonConverterFactory(private val moshi: Moshi) : Converter.Factory() {

    override fun stringConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<*, String>? {
        for (annotation in annotations) {
            if (annotation is AsJson) {
                // Qualifiers let Moshi pick a custom adapter for the type. An empty set gives the
                // adapter Moshi would use for the type alone.
                val qualifierAnnotations = qualifierAnnotations(annotations)
                val adapter = moshi.adapter<Any>(type, qualifierAnnotations)
                // Example: a parameter of type List<String> holding a and b is written as the JSON
                // array text ["a","b"].
                return Converter<Any?, String> { value -> adapter.toJson(value) }
            }
        }
        // Returning null lets Retrofit try the next registered factory for this parameter.
        return null
    }

    /**
     * Keeps only annotations whose own class is marked with JsonQualifier, in their original order. With
     * none found, emptySet() is returned and no set is allocated.
     */
    private fun qualifierAnnotations(annotations: Array<Annotation>): Set<Annotation> {
        var result: MutableSet<Annotation>? = null
        for (annotation in annotations) {
            if (annotation.annotationClass.java.isAnnotationPresent(JsonQualifier::class.java)) {
                if (result == null) {
                    result = LinkedHashSet()
                }
                result.add(annotation)
            }
        }
        return if (result != null) Collections.unmodifiableSet(result) else emptySet()
    }

    companion object Factory {

        fun create(moshi: Moshi): AsJsonConverterFactory {
            return AsJsonConverterFactory(moshi)
        }

    }

}
