/*
 * Converts OptionSyvaNo to and from a JSON object with Moshi, the "wert" key carrying a SyvaNoData
 * value read by its own delegate adapter. fromJson reads keys in any order and rejects JSON null
 * for every non-nullable property. It also tracks in mask0 which of reload, readonly, pflicht and
 * view appeared. If all four did, it calls the constructor directly; if not, it goes through the
 * Kotlin default-argument constructor found by reflection and kept in constructorRef. toJson
 * always writes the eight keys in the options order.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class OptionSyvaNoJsonAdapter(moshi: Moshi) :
    JsonAdapter<OptionSyvaNo>() {
    /**
     * Position in this list equals the constructor parameter position, so the index from
     * selectName doubles as the bit number cleared in mask0, with "wert" at position 0.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("wert", "id", "reload", "readonly", "pflicht", "titel", "view", "icon")

    /**
     * The delegate's own rules decide what a "wert" value may contain; this adapter only rejects a
     * null result.
     */
    private val syvaNoDataAdapter: JsonAdapter<SyvaNoData> =
        moshi.adapter(SyvaNoData::class.java, emptySet(), "syvaNo")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "changeRequiresReload")

    private val optionViewAdapter: JsonAdapter<OptionView> =
        moshi.adapter(OptionView::class.java, emptySet(), "view")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "icon")

    @Volatile
    private var constructorRef: Constructor<OptionSyvaNo>? = null

    public override fun fromJson(reader: JsonReader): OptionSyvaNo {
        var syvaNo: SyvaNoData? = null
        var id: String? = null
        // A false here is a placeholder: on the fast path each boolean's cleared bit proves it was
        // read, and on the slow path an unread one is passed with its bit still set, so the
        // constructor substitutes its declared default.
        var changeRequiresReload: Boolean? = false
        var isReadonly: Boolean? = false
        var isMandatory: Boolean? = false
        var title: String? = null
        var view: OptionView? = null
        var icon: String? = null
        // Each cleared bit marks a parameter that was read and must not take its default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // wert
                    syvaNo = syvaNoDataAdapter.fromJson(reader)
                    // syvaNo has no mask bit, so it is required: a JSON null fails here and an
                    // absent key fails with missingProperty below.
                    if (syvaNo == null) {
                        throw unexpectedNull("syvaNo", "wert", reader)
                    }
                }
                1 -> {
                    // id
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw unexpectedNull("id", "id", reader)
                    }
                }

                2 -> {
                    // reload
                    changeRequiresReload = booleanAdapter.fromJson(reader)
                    if (changeRequiresReload == null) {
                        throw unexpectedNull("changeRequiresReload", "reload", reader)
                    }
                    // Only bit 2 (value 4) is cleared, matching reload's parameter position.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    // readonly
                    isReadonly = booleanAdapter.fromJson(reader)
                    if (isReadonly == null) {
                        throw unexpectedNull("isReadonly", "readonly", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    // pflicht
                    isMandatory = booleanAdapter.fromJson(reader)
                    if (isMandatory == null) {
                        throw unexpectedNull("isMandatory", "pflicht", reader)
                    }
                    // Bit 4 (value 16) is pflicht's parameter position.
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    // titel
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw unexpectedNull("title", "titel", reader)
                    }
                }

                6 -> {
                    // view
                    view = optionViewAdapter.fromJson(reader)
                    if (view == null) {
                        throw unexpectedNull(
                            "view",
                            "view",
                            reader
                        )
                    }
                    // Bit 6 (value 64); icon gets no bit because this adapter never leaves it to a
                    // default.
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    // icon
                    icon = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The whole value is skipped, nested or not, so keys outside options never
                    // stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Worked value: -1 with bits 4+8+16+64 (0x5C) removed is 0xFFFFFFA3, reached only when all
        // four defaultable keys appeared, so the !! and the cast below cannot fail.
        if (mask0 == 0xFFFFFFA3.toInt()) {
            return OptionSyvaNo(
                syvaNo = syvaNo ?: throw missingProperty(
                    "syvaNo",
                    "wert",
                    reader
                ),
                id = id ?: throw missingProperty("id", "id", reader),
                changeRequiresReload = changeRequiresReload!!,
                isReadonly = isReadonly!!,
                isMandatory = isMandatory!!,
                title = title ?: throw missingProperty("title", "titel", reader),
                view = view as OptionView,
                icon = icon
            )
        } else {
            // Example: an object with only wert, id and titel leaves bits 2, 3, 4 and 6 set, mask0
            // stays -1, and each of those four parameters is passed with its bit set for the
            // default-argument constructor to fill in.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<OptionSyvaNo> =
                this.constructorRef ?: OptionSyvaNo::class.java.getDeclaredConstructor(
                    SyvaNoData::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    OptionView::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Parameter values in declaration order, then mask0, then null in the marker slot that
            // only distinguishes this synthetic constructor from the primary one.
            return localConstructor.newInstance(
                syvaNo ?: throw missingProperty("syvaNo", "wert", reader),
                id ?: throw missingProperty("id", "id", reader),
                changeRequiresReload,
                isReadonly,
                isMandatory,
                title ?: throw missingProperty("title", "titel", reader),
                view,
                icon,
                mask0,
                null
            )
        }
    }

    /**
     * Keys go out in the same order as options; the null check means a caller with a nullable
     * value must wrap the adapter with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: OptionSyvaNo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("wert")
        syvaNoDataAdapter.toJson(writer, value_.syvaNo)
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
     * 42 is the exact length of "GeneratedJsonAdapter(OptionSyvaNo)".
     */
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("OptionSyvaNo").append(')')
    }
}
