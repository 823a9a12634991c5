package moshi.collections

import at.norvatix.moshi.converter.envelope.IgnoreErrorElements
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Array as JavaArray
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

/**
 * The array counterpart of [CollectionJsonAdapterFactory]: for array fields annotated with
 * IgnoreErrorElements, elements that fail to parse are skipped and the others kept in order.
 */
class ArrayJsonAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val delegateAnnotations = Types.nextAnnotations(annotations, IgnoreErrorElements::class.java) ?: return null
        val elementType = componentType(type) ?: return null
        val elementClass = Types.getRawType(elementType)
        return ArrayAdapter(elementClass, moshi.adapter<Any>(elementType, delegateAnnotations)).nullSafe()
    }

    private fun componentType(type: Type): Type? = when {
        type is GenericArrayType -> type.genericComponentType
        type is Class<*> && type.isArray -> type.componentType
        else -> null
    }

    private class ArrayAdapter(
        private val elementClass: Class<*>,
        private val elementAdapter: JsonAdapter<Any>
    ) : JsonAdapter<Any>() {

        override fun fromJson(reader: JsonReader): Any {
            val elements = ArrayList<Any>()
            reader.beginArray()
            while (reader.hasNext()) {
                try {
                    // As in CollectionJsonAdapterFactory: parse a peeked copy, always skip the
                    // element on the outer reader.
                    val value = elementAdapter.fromJson(reader.peekJson()) ?: continue
                    elements.add(value)
                } catch (exception: JsonDataException) {
                    // skipped
                } finally {
                    reader.skipValue()
                }
            }
            reader.endArray()
            val array = JavaArray.newInstance(elementClass, elements.size)
            elements.forEachIndexed { index, element -> JavaArray.set(array, index, element) }
            return array
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            if (value == null) {
                writer.nullValue()
                return
            }
            writer.beginArray()
            for (index in 0 until JavaArray.getLength(value)) {
                elementAdapter.toJson(writer, JavaArray.get(value, index))
            }
            writer.endArray()
        }

        override fun toString(): String = "$elementAdapter.array()"
    }
}
