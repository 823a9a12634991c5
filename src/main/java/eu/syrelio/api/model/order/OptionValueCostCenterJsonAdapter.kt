/*
 * Converts OptionValueCostCenter to and from a JSON object with the keys id, wert and typ.
 * fromJson reads the keys in any order and records in a bit mask whether typ appeared. It then
 * calls either the primary constructor or a default-arguments constructor found by reflection.
 * That constructor lookup is cached in a field shared across calls, and toJson writes the three
 * keys in a fixed order.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import eu.syrelio.api.model.business.CostCenterSelection
import java.lang.reflect.Constructor

class OptionValueCostCenterJsonAdapter(moshi: Moshi) : JsonAdapter<OptionValueCostCenter>() {

    /**
     * Index order 0, 1, 2 matches the when branches in fromJson, and selectName gives -1 for any
     * other key.
     */
    private val options = JsonReader.Options.of("id", "wert", "typ")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "id")

    private val nullableCostCenterSelectionAdapter = moshi.adapter<CostCenterSelection?>(CostCenterSelection::class.java, emptySet<Annotation>(), "value")

    @Volatile
    private var constructorRef: Constructor<OptionValueCostCenter>? = null

    override fun toString() = "GeneratedJsonAdapter(OptionValueCostCenter)"

    override fun fromJson(jsonReader: JsonReader): OptionValueCostCenter {
        var id: String? = null
        var value: CostCenterSelection? = null
        var type: String? = null
        // All bits set means every defaulted parameter still takes its default; reading typ
        // computes -1 and -5 = -5, which clears the bit worth 4 that stands for the third
        // parameter.
        var mask = -1

        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(options)) {
                // An explicit null id fails here, while an absent id only fails later, when the
                // object is built.
                0 -> id = stringAdapter.fromJson(jsonReader) ?: throw Util.unexpectedNull("id", "id", jsonReader)
                1 -> value = nullableCostCenterSelectionAdapter.fromJson(jsonReader)
                2 -> { type = stringAdapter.fromJson(jsonReader) ?: throw Util.unexpectedNull("type", "typ", jsonReader)
                    mask = mask and -5
                }
                -1 -> {
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
            }
        }
        jsonReader.endObject()

        // All defaulted fields were present, so the primary constructor can be used;
        // otherwise the synthetic constructor fills in the defaults from the mask.
        return if (mask == -5) {
            OptionValueCostCenter(id = id ?: throw Util.missingProperty("id", "id", jsonReader), value = value, type = type as String)
        } else {
            // The constructor is looked up once and kept in the volatile field, though two racing
            // threads may both look it up; its trailing Int and marker parameters receive the mask
            // and null.
            val localConstructor = constructorRef ?: OptionValueCostCenter::class.java.getDeclaredConstructor(String::class.java, CostCenterSelection::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }

            localConstructor.newInstance(
                    id
                            ?: throw Util.missingProperty("id", "id", jsonReader), value, type, mask, null)
        }
    }

    override fun toJson(jsonWriter: JsonWriter, optionValueCostCenter: OptionValueCostCenter?) {
        if (optionValueCostCenter == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        jsonWriter.beginObject()
        jsonWriter.name("id")
        stringAdapter.toJson(jsonWriter, optionValueCostCenter.id)
        jsonWriter.name("wert")
        nullableCostCenterSelectionAdapter.toJson(jsonWriter, optionValueCostCenter.value)
        jsonWriter.name("typ")
        stringAdapter.toJson(jsonWriter, optionValueCostCenter.type)
        jsonWriter.endObject()
    }
}
