/*
 * Converts OptionStationSchedule to and from a JSON object with German keys. fromJson reads the
 * keys in any order, matches each against options and hands the value to a per-type adapter; it
 * builds these adapters once from the Moshi instance. A bitmask records which defaulted fields
 * were seen. After the object closes, fromJson calls either the plain constructor or the Kotlin
 * defaults constructor, which it finds by reflection and caches in constructorRef. toJson writes
 * all twelve keys in declaration order.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.time.LocalDateTime

/**
 * The Moshi instance must supply adapters for LocalDateTime, AddressType, StationScheduleDateTime
 * and OptionView. Each is requested once here, so a missing registration fails when this adapter
 * is built, not while parsing.
 */
class OptionStationScheduleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OptionStationSchedule>() {
    /**
     * The index of each name here is the number selectName returns in fromJson, so this order must
     * match branches 0 to 11.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "min_datum", "max_datum", "placeholder", "adress_art", "wert", "id", "reload", "readonly",
        "pflicht", "titel", "view", "icon"
    )

    /**
     * This adapter is shared by min_datum and max_datum. The last argument only names a property
     * for Moshi.
     */
    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> = moshi.adapter(
        LocalDateTime::class.java,
        emptySet(), "minDate"
    )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "placeholders"
    )

    private val addressTypeAdapter: JsonAdapter<AddressType> = moshi.adapter(
        AddressType::class.java,
        emptySet(), "addressType"
    )

    private val nullableStationScheduleDateTimeAdapter: JsonAdapter<StationScheduleDateTime?> = moshi.adapter(
        StationScheduleDateTime::class.java, emptySet(),
        "selectedDateTime"
    )

    /**
     * This adapter serves both id and titel. Both are non-null, so a JSON null read through it
     * raises an error rather than being stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )

    /**
     * This primitive boolean adapter serves reload, readonly and pflicht. A JSON null comes back
     * as null, and fromJson turns that into unexpectedNull.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(), "changeRequiresReload"
    )

    private val optionViewAdapter: JsonAdapter<OptionView> = moshi.adapter(
        OptionView::class.java,
        emptySet(), "view"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "icon"
    )

    /**
     * Holds the defaults constructor once it has been looked up. It is volatile so that other
     * threads see the reference after one thread writes it.
     */
    @Volatile
    private var constructorRef: Constructor<OptionStationSchedule>? = null

    /**
     * Key order in the JSON does not matter. A key that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): OptionStationSchedule {
        // Required values start as null so that a missing key can be detected after the loop. The
        // flags start as false, matching the class defaults.
        var minDate: LocalDateTime? = null
        var maxDate: LocalDateTime? = null
        var placeholders: List<String>? = null
        var addressType: AddressType? = null
        var selectedDateTime: StationScheduleDateTime? = null
        var id: String? = null
        var changeRequiresReload = false
        var isReadonly = false
        var isMandatory = false
        var title: String? = null
        var view: OptionView? = null
        var icon: String? = null
        // Each cleared bit marks a parameter with a default value that was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the position of the name in options, or -1 for any other name.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped with their values, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> minDate = nullableLocalDateTimeAdapter.fromJson(reader)
                1 -> maxDate = nullableLocalDateTimeAdapter.fromJson(reader)
                2 -> placeholders = nullableListOfStringAdapter.fromJson(reader)
                // adress_art has no default, so an explicit null fails here. An absent key is
                // caught only after the loop.
                3 -> addressType = addressTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "addressType",
                        "adress_art",
                        reader
                    )

                4 -> selectedDateTime = nullableStationScheduleDateTimeAdapter.fromJson(reader)
                5 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "id", "id", reader)
                6 -> {
                    changeRequiresReload = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "changeRequiresReload",
                            "reload", reader
                        )
                    // 0x40 is bit 6, the position of changeRequiresReload among the constructor
                    // parameters. readonly, pflicht and view clear bits 7, 8 and 10 in the same
                    // way.
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    isReadonly =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isReadonly",
                            "readonly", reader
                        )
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    isMandatory =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isMandatory",
                            "pflicht", reader
                        )
                    mask = mask and 0x100.inv()
                }
                // title has no default, so no mask bit is cleared for it.
                9 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "title", "titel",
                            reader
                        )
                }
                10 -> {
                    view = optionViewAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "view", "view",
                            reader
                        )
                    mask = mask and 0x400.inv()
                }
                11 -> icon = nullableStringAdapter.fromJson(reader)
            }
        }
        // mask equals -1473 only when all four defaulted keys were read. That value is -1 with
        // 0x40, 0x80, 0x100 and 0x400 cleared, since 64 + 128 + 256 + 1024 = 1472.
        reader.endObject()
        // All parameters with default values were present, so the primary constructor can be used
        if (mask == -1473) {
            if (addressType == null)
                throw Util.missingProperty("addressType", "adress_art", reader)
            if (id == null)
                throw Util.missingProperty("id", "id", reader)
            if (title == null)
                throw Util.missingProperty("title", "titel", reader)
            // The cast of view holds here because bit 0x400 is cleared only after a non-null view
            // was read.
            return OptionStationSchedule(
                minDate,
                maxDate,
                placeholders,
                addressType,
                selectedDateTime,
                id,
                changeRequiresReload,
                isReadonly,
                isMandatory,
                title,
                view as OptionView,
                icon
            )
        }
        // Otherwise the synthetic defaults constructor fills in the missing values
        val constructorRef = this.constructorRef
            ?: OptionStationSchedule::class.java.getDeclaredConstructor(
                LocalDateTime::class.java,
                LocalDateTime::class.java,
                List::class.java,
                AddressType::class.java,
                StationScheduleDateTime::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                OptionView::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { this.constructorRef = it }
        // On this path the required checks run after the constructor lookup. A missing key throws
        // missingProperty, naming both the Kotlin property and the JSON key.
        if (addressType == null)
            throw Util.missingProperty("addressType", "adress_art", reader)
        if (id == null)
            throw Util.missingProperty("id", "id", reader)
        if (title == null)
            throw Util.missingProperty("title", "titel", reader)

        // For example, JSON without pflicht and view leaves bits 0x100 and 0x400 set, giving mask
        // -193. The constructor then uses false and OptionView.DEFAULT for those two and ignores
        // the false and null passed in. The trailing null fills the marker parameter.
        return constructorRef.newInstance(
            minDate,
            maxDate,
            placeholders,
            addressType,
            selectedDateTime,
            id,
            changeRequiresReload,
            isReadonly,
            isMandatory,
            title,
            view,
            icon,
            mask,
            null
        )
    }

    /**
     * Every key is written, including the defaulted flags. Whether null values appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: OptionStationSchedule?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("min_datum")
        nullableLocalDateTimeAdapter.toJson(writer, value_.minDate)

        writer.name("max_datum")
        nullableLocalDateTimeAdapter.toJson(writer, value_.maxDate)

        writer.name("placeholder")
        nullableListOfStringAdapter.toJson(writer, value_.placeholders)

        writer.name("adress_art")
        addressTypeAdapter.toJson(writer, value_.addressType)

        writer.name("wert")
        nullableStationScheduleDateTimeAdapter.toJson(writer, value_.selectedDateTime)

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

    /**
     * 43 is exactly the length of "GeneratedJsonAdapter(OptionStationSchedule)", so the builder
     * never grows.
     */
    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("OptionStationSchedule").append(')')
        }
    }
}
