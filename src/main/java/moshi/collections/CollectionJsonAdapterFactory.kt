/*
 * A Moshi adapter factory for List, Collection and Set properties annotated with
 * IgnoreErrorElements. It decodes a JSON array element by element, and elements that fail with
 * JsonDataException or decode to null are left out instead of failing the whole array. create
 * picks an ArrayList-backed or a LinkedHashSet-backed adapter; both share CollectionJsonAdapter's
 * reading loop and differ only in createCollection. Each failure is passed to errorCallback, which
 * ignores it by default, and serialising writes every element unchanged.
 */
package moshi.collections

import at.norvatix.moshi.converter.envelope.IgnoreErrorElements
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.lang.reflect.Type

/**
 * A custom Moshi JsonAdapterFactory, that allows for successfully parsed collection elements to be collected in a new
 * collection of supported collection types and errors are ignored and elements skipped.
 */
class CollectionJsonAdapterFactory(
    private val errorCallback: ((JsonDataException) -> Unit) = NoOpErrorCallback,
) : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // nextAnnotations returns the remaining annotations only when IgnoreErrorElements is
        // present; otherwise the factory declines and Moshi falls back to other adapters. The
        // remaining set is passed on to the element adapter.
        val delegateAnnotations = Types.nextAnnotations(annotations, IgnoreErrorElements::class.java) ?: return null
        val rawType = Types.getRawType(type)
        return when (rawType) {
            Collection::class.java, List::class.java -> {
                // nullSafe maps a JSON null to a null collection and back, so the adapter itself
                // only ever sees arrays.
                newCollectionAdapter(type, moshi, delegateAnnotations).nullSafe()
            }
            Set::class.java -> newSetAdapter(type, moshi, delegateAnnotations).nullSafe()
            else -> null
        }
    }

    private fun newCollectionAdapter(
        type: Type,
        moshi: Moshi,
        set: Set<Annotation>
    ): JsonAdapter<Collection<Any?>?> = object : CollectionJsonAdapter(
        errorCallback = errorCallback,
        elementAdapter = moshi.adapter<Any>(Types.collectionElementType(type, Collection::class.java), set)
    ) {
        override fun createCollection(): MutableCollection<Any?> {
            return arrayListOf()
        }
    }

    private fun newSetAdapter(
        type: Type,
        moshi: Moshi,
        set: Set<Annotation>
    ): JsonAdapter<Collection<Any?>?> = object : CollectionJsonAdapter(
        errorCallback = errorCallback,
        elementAdapter = moshi.adapter<Any>(Types.collectionElementType(type, Collection::class.java), set)
    ) {
        override fun createCollection(): MutableCollection<Any?> {
            // Keeps the first occurrence and the array order, so [1,1,2] decodes to {1,2}.
            return LinkedHashSet()
        }
    }

    private abstract class CollectionJsonAdapter(
        private val errorCallback: ((JsonDataException) -> Unit),
        private val elementAdapter: JsonAdapter<Any>,
    ) : JsonAdapter<Collection<Any?>?>() {
        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader): Collection<Any?>? {
            val collection = createCollection()
            reader.beginArray()
            while (reader.hasNext()) {
                try {
                    // peekJson decodes from a fork, so the main reader does not move; the finally
                    // skipValue then advances it by exactly one element whether decoding
                    // succeeded, returned null (continue still runs finally), or threw. For
                    // List<Int>, [1,"x",3] gives [1,3] with one callback.
                    val value = this@CollectionJsonAdapter.elementAdapter.fromJson(reader.peekJson())
                        ?: continue
                    collection.add(value)
                } catch (exception: JsonDataException) {
                    // Only JsonDataException is absorbed; malformed JSON raises other
                    // IOExceptions, and those escape and fail the whole read.
                    errorCallback.invoke(exception)
                } finally {
                    reader.skipValue()
                }
            }
            reader.endArray()
            return collection
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, value: Collection<Any?>?) {
            writeCollection(writer, value)
        }

        override fun toString(): String {
            return this@CollectionJsonAdapter.elementAdapter.toString() + ".collection()"
        }

        /**
         * Each anonymous subclass chooses the concrete collection that fromJson fills.
         */
        protected abstract fun createCollection(): MutableCollection<Any?>

        @Throws(IOException::class)
        fun writeCollection(writer: JsonWriter, collection: Collection<Any?>?) {
            if (collection == null) {
                writer.nullValue()
            } else {
                writer.beginArray()
                for (element in collection) {
                    elementAdapter.toJson(writer, element)
                }
                writer.endArray()
            }
        }
    }

    /**
     * Default callback: errors are dropped silently.
     */
    private object NoOpErrorCallback : ((JsonDataException) -> Unit) {
        override fun invoke(exception: JsonDataException) {
            // no-op
        }
    }
}
