// Stand-in for the adapter factory of the vendor's Moshi converter library (at.norvatix) that
// serves EnvelopeJson-qualified values: reading takes the value under the envelope's key from the
// enclosing object (other keys are skipped; an absent key or a JSON null gives null), writing
// wraps the value in an object with that one key. The value itself goes through the adapter that
// the remaining qualifiers select.
package at.norvatix.moshi.converter.envelope

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class EnvelopeJsonAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val envelope = annotations.firstOrNull { it is EnvelopeJson } as EnvelopeJson? ?: return null
        val delegate = moshi.nextAdapter<Any?>(this, type, annotations - envelope)
        return EnvelopeAdapter(envelope.value, delegate)
    }

    private class EnvelopeAdapter(
        private val key: String,
        private val delegate: JsonAdapter<Any?>
    ) : JsonAdapter<Any?>() {
        private val options = JsonReader.Options.of(key)

        override fun fromJson(reader: JsonReader): Any? {
            if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
            var result: Any? = null
            reader.beginObject()
            while (reader.hasNext()) {
                if (reader.selectName(options) == 0) {
                    result = delegate.fromJson(reader)
                } else {
                    reader.skipName()
                    reader.skipValue()
                }
            }
            reader.endObject()
            return result
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            if (value == null) {
                writer.nullValue()
                return
            }
            writer.beginObject()
            writer.name(key)
            delegate.toJson(writer, value)
            writer.endObject()
        }

        override fun toString() = "EnvelopeJson($key)"
    }
}
