/*
 * Converts OptionAddress to and from JSON by matching each of its ten keys to a Moshi adapter for
 * that type, built once in the constructor. Reading collects values into locals and records in a
 * bit mask which defaulted parameters were seen. It then builds the object through the primary
 * constructor, or through Kotlin's synthetic defaults constructor, which is found by reflection
 * and cached. Writing emits all ten keys in the order of options.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class OptionAddressJsonAdapter(moshi: Moshi) : JsonAdapter<OptionAddress>() {
    /**
     * Volatile so a lookup made on one thread is seen by others; concurrent first calls may each
     * look it up, but every lookup yields the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<OptionAddress>? = null
    /**
     * selectName returns a key's index in this list, so this order fixes the numbers matched in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adress_art", "placeholder", "wert", "id", "reload", "readonly", "pflicht", "titel", "view", "icon")
    private val addressTypeAdapter: JsonAdapter<AddressType> = moshi.adapter(AddressType::class.java, emptySet(), "mAddressType")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "placeholders")
    /**
     * Moshi adapters for reference types return null for JSON null, which is why wert and icon
     * need no null check below.
     */
    private val nullableAddressAdapter: JsonAdapter<Address> = moshi.adapter(Address::class.java, emptySet(), "address")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * One primitive boolean adapter serves reload, readonly and pflicht; it yields null for JSON
     * null, and the checks below reject that.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "changeRequiresReload")
    private val optionViewAdapter: JsonAdapter<OptionView> = moshi.adapter(OptionView::class.java, emptySet(), "view")
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "icon")
    override fun toJson(writer: JsonWriter, value: OptionAddress?) {
        writeOptionAddress(writer, value)
    }

    override fun fromJson(reader: JsonReader): OptionAddress {
        var addressType: AddressType? = null
        var placeholders: List<String>? = null
        var address: Address? = null
        var id: String? = null
        var changeRequiresReload = false
        var isReadonly = false
        var isMandatory = false
        var title: String? = null
        var view: OptionView? = null
        var icon: String? = null
        // A set bit marks a constructor parameter that falls back to its default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra JSON fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // Required fields throw as soon as they hold JSON null; a key that appears twice
                // keeps its last value.
                0 -> addressType = addressTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mAddressType", "adress_art", reader)
                1 -> placeholders = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("placeholders", "placeholder", reader)
                // A null or absent wert both leave address null.
                2 -> address = nullableAddressAdapter.fromJson(reader)
                3 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                4 -> {
                    changeRequiresReload = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("changeRequiresReload", "reload", reader)
                    // changeRequiresReload is constructor parameter 4, hence bit 0x10; clearing it
                    // marks the value as read rather than defaulted.
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    isReadonly = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isReadonly", "readonly", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    isMandatory = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isMandatory", "pflicht", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "titel", reader)
                8 -> {
                    view = optionViewAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("view", "view", reader)
                    // view is parameter 8, hence bit 0x100; parameters without defaults never
                    // touch the mask.
                    mask = mask and 0x100.inv()
                }
                // A missing icon simply stays null and is passed through.
                9 -> icon = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // All parameters with defaults were present, so the primary constructor can be used
        if (mask == -369) {
            return OptionAddress(
                    mAddressType = addressType ?: throw Util.missingProperty("mAddressType", "adress_art", reader),
                    placeholders = placeholders ?: throw Util.missingProperty("placeholders", "placeholder", reader),
                    address = address,
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    changeRequiresReload = changeRequiresReload,
                    isReadonly = isReadonly,
                    isMandatory = isMandatory,
                    title = title ?: throw Util.missingProperty("title", "titel", reader),
                    view = view as OptionView,
                    icon = icon)
        }
        // The synthetic constructor takes the ten fields plus the mask and a marker; for each set
        // bit it uses the declared default instead of the false or null passed in.
        val localConstructor: Constructor<OptionAddress> = this.constructorRef
                ?: OptionAddress::class.java.getDeclaredConstructor(
                        AddressType::class.java,
                        List::class.java,
                        Address::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        OptionView::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The final null fills the marker parameter; any required field missing from the JSON
        // throws missingProperty before the call.
        return localConstructor.newInstance(
                addressType ?: throw Util.missingProperty("mAddressType", "adress_art", reader),
                placeholders ?: throw Util.missingProperty("placeholders", "placeholder", reader),
                address,
                id ?: throw Util.missingProperty("id", "id", reader),
                changeRequiresReload,
                isReadonly,
                isMandatory,
                title ?: throw Util.missingProperty("title", "titel", reader),
                view,
                icon,
                mask,
                null)
    }

    fun writeOptionAddress(writer: JsonWriter, value_: OptionAddress?) {
        // Nullable values must go through nullSafe(), which handles null before this method is
        // reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null address or icon values are written through their adapters, and whether they appear
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("adress_art")
        addressTypeAdapter.toJson(writer, value_.mAddressType)
        writer.name("placeholder")
        listOfStringAdapter.toJson(writer, value_.placeholders)
        writer.name("wert")
        nullableAddressAdapter.toJson(writer, value_.address)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("reload")
        booleanAdapter.toJson(writer, value_.changeRequiresReload)
        writer.name("readonly")
        booleanAdapter.toJson(writer, value_.isReadonly)
        writer.name("pflicht")
        booleanAdapter.toJson(writer, value_.isMandatory)
        writer.name("titel")
        stringAdapter.toJson(writer, value_.title)
        writer.name("view")
        optionViewAdapter.toJson(writer, value_.view)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 is exactly the length of GeneratedJsonAdapter(OptionAddress): 21 + 13 + 1 characters.
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("OptionAddress").append(')')
        return sb.toString()
    }

}
