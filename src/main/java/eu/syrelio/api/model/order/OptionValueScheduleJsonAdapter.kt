/*
 * Reads and writes OptionValueSchedule as a JSON object with the keys id, wert and typ. fromJson
 * accepts keys in any order, skips unknown ones and records in a mask whether typ appeared. When
 * typ appeared, the primary constructor is called; otherwise a cached reflective default-arguments
 * constructor lets the class default supply the type. toJson writes the keys in a fixed order.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptionValueScheduleJsonAdapter(moshi: Moshi) : JsonAdapter<OptionValueSchedule>() {

    private val options = JsonReader.Options.of("id", "wert", "typ")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "id")

    private val nullableStationScheduleDateTimeAdapter = moshi.adapter<StationScheduleDateTime?>(StationScheduleDateTime::class.java, emptySet<Annotation>(), "value")

    @Volatile
    private var constructorRef: Constructor<OptionValueSchedule>? = null

    override fun toString() = "GeneratedJsonAdapter(OptionValueSchedule)"

    override fun fromJson(jsonReader: JsonReader): OptionValueSchedule {
        var id: String? = null
        var value: StationScheduleDateTime? = null
        var type: String? = null
        // The mask starts with all bits set; reading typ computes -1 and -5 = -5, clearing the bit
        // worth 4 that marks the third parameter as defaulted.
        var mask = -1

        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(jsonReader) ?: throw Util.unexpectedNull("id", "id", jsonReader)
                // wert may be null or missing, and in both cases value stays null.
                1 -> value = nullableStationScheduleDateTimeAdapter.fromJson(jsonReader)
                2 -> { type = stringAdapter.fromJson(jsonReader) ?: throw Util.unexpectedNull("type", "typ", jsonReader)
                    mask = mask and -5
                }
                -1 -> {
                    // For an unknown key, both its name and its value are skipped so the reader
                    // stays aligned on the next property.
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
            }
        }
        jsonReader.endObject()

        // All defaulted fields were present, so the primary constructor can be used;
        // otherwise the synthetic constructor fills in the defaults from the mask.
        return if (mask == -5) {
            OptionValueSchedule(id = id ?: throw Util.missingProperty("id", "id", jsonReader), value = value, type = type as String)
        } else {
            val localConstructor = constructorRef ?: OptionValueSchedule::class.java.getDeclaredConstructor(String::class.java, StationScheduleDateTime::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }

            // With mask -1, meaning no typ in the input, the synthetic constructor substitutes
            // StationSchedule; a missing id still throws before the call.
            localConstructor.newInstance(
                    id
                            ?: throw Util.missingProperty("id", "id", jsonReader), value, type, mask, null)
        }
    }

    override fun toJson(jsonWriter: JsonWriter, optionValueSchedule: OptionValueSchedule?) {
        if (optionValueSchedule == null) {
            // Null input is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        jsonWriter.beginObject()
        jsonWriter.name("id")
        stringAdapter.toJson(jsonWriter, optionValueSchedule.id)
        jsonWriter.name("wert")
        nullableStationScheduleDateTimeAdapter.toJson(jsonWriter, optionValueSchedule.value)
        jsonWriter.name("typ")
        stringAdapter.toJson(jsonWriter, optionValueSchedule.type)
        jsonWriter.endObject()
    }
}
