/*
 * Reads and writes OptionStation as one JSON object with German key names through Moshi. The init
 * block resolves one child adapter per property type from the given Moshi instance. fromJson
 * matches each key against a fixed name table, keeps the values in locals and then builds the
 * object, while toJson writes all twelve keys back in a fixed order. The four defaulted parameters
 * (reload, readonly, pflicht, view) are tracked in a bitmask: if all four are present the plain
 * constructor runs, otherwise a reflected constructor gets the mask so Kotlin fills in the missing
 * defaults.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import eu.syrelio.api.model.Station

import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

import java.lang.reflect.Constructor

/**
 * {@link JsonAdapter} for {@link OptionStation}.
 */
class OptionStationJsonAdapter(moshi: Moshi) : JsonAdapter<OptionStation>() {

    /**
     * The reflected defaults constructor is cached here after its first lookup; volatile makes the
     * cached value visible to other threads, and a race between two threads only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OptionStation>? = null
    /**
     * The order of names in this table must match the branch indices in fromJson, because
     * selectName returns a position in this table.
     */
    private val options_: Options
    private val addressTypeAdapter_: JsonAdapter<AddressType>
    private val listOfStringAdapter_: JsonAdapter<List<String>>
    private val listOfStationAdapter_: JsonAdapter<List<Station>>
    private val stationAddressInputOptionsAdapter_: JsonAdapter<StationAddressInputOptions>
    private val nullableAddressAdapter_: JsonAdapter<Address?>
    private val stringAdapter_: JsonAdapter<String>
    private val booleanAdapter_: JsonAdapter<Boolean>
    private val optionViewAdapter_: JsonAdapter<OptionView>
    private val nullableStringAdapter_: JsonAdapter<String?>

    init {
        options_ = Options.of("adress_art", "placeholder", "haltestellen", "freieadresseingabe", "wert", "id", "reload", "readonly", "pflicht", "titel", "view", "icon")
        addressTypeAdapter_ = moshi.adapter(AddressType::class.java, emptySet(), "mAddressType")
        listOfStringAdapter_ = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "placeholders")
        listOfStationAdapter_ = moshi.adapter(Types.newParameterizedType(List::class.java, Station::class.java), emptySet(), "stations")
        stationAddressInputOptionsAdapter_ = moshi.adapter(StationAddressInputOptions::class.java, emptySet(), "addressInputOptions")
        nullableAddressAdapter_ = moshi.adapter(Address::class.java, emptySet(), "station")
        // One String adapter serves both "id" and "titel", and the Boolean adapter below serves
        // all three flags; the third argument only names the property in Moshi's error messages.
        stringAdapter_ = moshi.adapter(String::class.java, emptySet(), "id")
        booleanAdapter_ = moshi.adapter(Boolean::class.java, emptySet(), "changeRequiresReload")
        optionViewAdapter_ = moshi.adapter(OptionView::class.java, emptySet(), "view")
        // Built like the non-null String adapter but typed nullable, so a JSON null for "icon" is
        // kept rather than rejected.
        nullableStringAdapter_ = moshi.adapter(String::class.java, emptySet(), "icon")
    }

    override fun fromJson(reader: JsonReader): OptionStation {
        var typedValue0: AddressType? = null
        var typedValue1: List<String>? = null
        var typedValue2: List<Station>? = null
        var typedValue3: StationAddressInputOptions? = null
        var typedValue4: Address? = null
        var typedValue5: String? = null
        // The Booleans start as false and stay false when their key is missing; their mask bit
        // then stays set, so the constructor uses its own declared default instead.
        var typedValue6: Boolean = false
        var typedValue7: Boolean = false
        var typedValue8: Boolean = false
        var typedValue9: String? = null
        var typedValue10: OptionView? = null
        var typedValue11: String? = null
		// A cleared bit marks a defaulted parameter that was read from the JSON
		var typValue: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
			val optionIndex = reader.selectName(options_)
			when (optionIndex) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}

				// If a key appears twice, the later value replaces the earlier one.
				0 -> {
					typedValue0 = addressTypeAdapter_.fromJson(reader) ?: throw unexpectedNull("mAddressType", "adress_art", reader)
				}
				1 -> {
					typedValue1 = listOfStringAdapter_.fromJson(reader) ?: throw unexpectedNull("placeholders", "placeholder", reader)
				}
				2 -> {
					typedValue2 = listOfStationAdapter_.fromJson(reader) ?: throw unexpectedNull("stations", "haltestellen", reader)
				}
				3 -> {
					typedValue3 = stationAddressInputOptionsAdapter_.fromJson(reader) ?: throw unexpectedNull("addressInputOptions", "freieadresseingabe", reader)
				}
				4 -> {
					// "wert" may be null or absent; either way the station is null, and no error
					// is raised.
					typedValue4 = nullableAddressAdapter_.fromJson(reader)
				}
				5 -> {
					typedValue5 = stringAdapter_.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
				}
				6 -> {
					typedValue6 = booleanAdapter_.fromJson(reader) ?: throw unexpectedNull("changeRequiresReload", "reload", reader)
					// Clears bit 6, which lines up with constructor parameter 6
					// (changeRequiresReload); readonly, pflicht and view clear bits 7, 8 and 10
					// the same way.
					typValue = typValue and 0xFFFFFFBF.toInt()
				}
				7 -> {
					typedValue7 = booleanAdapter_.fromJson(reader) ?: throw unexpectedNull("isReadonly", "readonly", reader)
					typValue = typValue and 0xFFFFFF7F.toInt()
				}
				8 -> {
					typedValue8 = booleanAdapter_.fromJson(reader) ?: throw unexpectedNull("isMandatory", "pflicht", reader)
					typValue = typValue and 0xFFFFFEFF.toInt()
				}
				9 -> {
					typedValue9 = stringAdapter_.fromJson(reader) ?: throw unexpectedNull("title", "titel", reader)
				}
				10 -> {
					typedValue10 = optionViewAdapter_.fromJson(reader) ?: throw unexpectedNull("view", "view", reader)
					typValue = typValue and 0xFFFFFBFF.toInt()
				}
				11 -> {
					typedValue11 = nullableStringAdapter_.fromJson(reader)
				}
			}
		}

        reader.endObject()

        // This value is -1 with bits 6, 7, 8 and 10 cleared (0x40+0x80+0x100+0x400 = 0x5C0). For
        // example, JSON that lacks only "view" leaves bit 10 set, so the else branch runs and the
        // constructor defaults view to OptionView.DEFAULT.
        if (typValue == 0xFFFFFA3F.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return OptionStation(
                typedValue0 ?: throw missingProperty("mAddressType", "adress_art", reader),
                typedValue1 ?: throw missingProperty("placeholders", "placeholder", reader),
                typedValue2 ?: throw missingProperty("stations", "haltestellen", reader),
                typedValue3 ?: throw missingProperty("addressInputOptions", "freieadresseingabe", reader),
                typedValue4,
                typedValue5 ?: throw missingProperty("id", "id", reader),
                typedValue6,
                typedValue7,
                typedValue8,
                typedValue9 ?: throw missingProperty("title", "titel", reader),
                typedValue10 as OptionView,
                typedValue11
            )
        } else {
			// Use the constructor with defaults

			@Suppress("UNCHECKED_CAST")
			val localConstructor: Constructor<OptionStation> = this.constructorRef ?: OptionStation::class.java.getDeclaredConstructor(AddressType::class.java,  // mAddressType
					List::class.java,  // placeholders
					List::class.java,  // stations
					StationAddressInputOptions::class.java,  // addressInputOptions
					Address::class.java,  // station
					String::class.java,  // id
					Boolean::class.javaPrimitiveType,  // changeRequiresReload
					Boolean::class.javaPrimitiveType,  // isReadonly
					Boolean::class.javaPrimitiveType,  // isMandatory
					String::class.java,  // title
					OptionView::class.java,  // view
					String::class.java,  // icon
					Int::class.javaPrimitiveType,  // mask
					Util.DEFAULT_CONSTRUCTOR_MARKER)
					.also { this.constructorRef = it }
			// A required key that was absent still throws missingProperty here. The mask decides
			// which Boolean and view arguments get replaced by defaults, and the trailing null
			// fills the constructor's marker parameter.
			return localConstructor.newInstance(
					typedValue0 ?: throw missingProperty("mAddressType", "adress_art", reader),
					typedValue1 ?: throw missingProperty("placeholders", "placeholder", reader),
					typedValue2 ?: throw missingProperty("stations", "haltestellen", reader),
					typedValue3 ?: throw missingProperty("addressInputOptions", "freieadresseingabe", reader),
					typedValue4,
					typedValue5 ?: throw missingProperty("id", "id", reader),
					typedValue6,
					typedValue7,
					typedValue8,
					typedValue9 ?: throw missingProperty("title", "titel", reader),
					typedValue10,
					typedValue11,
					typValue,
					null)
		}
	}

    /**
     * Writing a null value is refused here; nullable use must go through nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: OptionStation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All twelve keys are written in the same order as the name table, including "wert" and
        // "icon" when they are null, so a written object can be read back by fromJson.
        writer.beginObject()
        writer.name("adress_art")
        addressTypeAdapter_.toJson(writer, value.mAddressType)
        writer.name("placeholder")
        listOfStringAdapter_.toJson(writer, value.placeholders)
        writer.name("haltestellen")
        listOfStationAdapter_.toJson(writer, value.stations)
        writer.name("freieadresseingabe")
        stationAddressInputOptionsAdapter_.toJson(writer, value.addressInputOptions)
        writer.name("wert")
        nullableAddressAdapter_.toJson(writer, value.station)
        writer.name("id")
        stringAdapter_.toJson(writer, value.id)
        writer.name("reload")
        booleanAdapter_.toJson(writer, value.changeRequiresReload)
        writer.name("readonly")
        booleanAdapter_.toJson(writer, value.isReadonly)
        writer.name("pflicht")
        booleanAdapter_.toJson(writer, value.isMandatory)
        writer.name("titel")
        stringAdapter_.toJson(writer, value.title)
        writer.name("view")
        optionViewAdapter_.toJson(writer, value.view)
        writer.name("icon")
        nullableStringAdapter_.toJson(writer, value.icon)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 35 equals the length of "GeneratedJsonAdapter(OptionStation)", so the
        // builder never grows.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("OptionStation").append(')')
        }
    }
}
