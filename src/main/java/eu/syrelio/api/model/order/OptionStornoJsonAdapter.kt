/*
 * Converts between JSON objects and OptionStorno instances, mapping the JSON keys storno_gruende,
 * id, reload, readonly, pflicht, titel, view and icon onto the constructor parameters. fromJson
 * collects each recognised field into a local, ignores unknown keys, and tracks in a bitmask which
 * defaultable parameters were actually present. If all of them were present, the primary
 * constructor is called directly; otherwise a reflective constructor is called, and the mask tells
 * it which defaults to fill in. toJson writes every property under its JSON key in a fixed order.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptionStornoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<OptionStorno>() {

    /**
     * The position of each key here is the index that selectName returns, so the order must match
     * the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "storno_gruende",
            "id", "reload", "readonly", "pflicht", "titel", "view", "icon")

    private val listOfCriteriaReasonAdapter = moshi.adapter<List<CriteriaReason>>(Types.newParameterizedType(List::class.java, CriteriaReason::class.java), emptySet(), "reasons")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "changeRequiresReload")
    private val optionViewAdapter = moshi.adapter<OptionView>(OptionView::class.java, emptySet(), "view")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "icon")

    override fun fromJson(reader: JsonReader): OptionStorno {
        var reasonsArg: List<CriteriaReason>? = null
        var idArg: String? = null
        var changeRequiresReloadArg = false
        var isReadonlyArg = false
        var isMandatoryArg = false
        var titleArg: String? = null
        var viewArg: OptionView? = null
        var iconArg: String? = null
        // Each set bit marks a parameter that was absent and should take its default; only bits 2,
        // 3, 4 and 6 (reload, readonly, pflicht, view) are ever cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // When a key appears more than once, the later value overwrites the earlier one.
            when (reader.selectName(this.options)) {
            -1 -> {
                // Unknown keys are skipped with their whole value, so extra fields never fail
                // parsing.
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                // An explicit JSON null fails here, while a missing key only fails later through
                // missingProperty.
                reasonsArg = listOfCriteriaReasonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reasons", "storno_gruende",
                        reader)
            }
            1 -> {
                idArg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
            }
            2 -> {
                changeRequiresReloadArg = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("changeRequiresReload",
                        "reload", reader)
                // Clears bit 2, the position of changeRequiresReload in the constructor's
                // parameter list; readonly, pflicht and view below clear bits 3, 4 and 6 the same
                // way.
                mask = mask and 0xfffffffb.toInt()
            }
            3 -> {
                isReadonlyArg = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isReadonly",
                        "readonly", reader)
                mask = mask and 0xfffffff7.toInt()
            }
            4 -> {
                isMandatoryArg = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMandatory",
                        "pflicht", reader)
                mask = mask and 0xffffffef.toInt()
            }
            5 -> {
                titleArg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "titel", reader)
            }
            6 -> {
                viewArg = optionViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("view", "view",
                        reader)
                mask = mask and 0xffffffbf.toInt()
            }
            // Icon accepts null and is not tracked in the mask, so a missing icon simply stays
            // null.
            7 -> iconArg = nullableStringAdapter.fromJson(reader)
        }
        }
        reader.endObject()
        // 0xffffffa3 is -1 with bits 2, 3, 4 and 6 cleared (0xff minus 0x04, 0x08, 0x10 and 0x40),
        // so this branch runs only when reload, readonly, pflicht and view were all present; that
        // also justifies the unchecked cast of viewArg.
        if (mask == 0xffffffa3.toInt()) {
            // All parameters with defaults are set
            return OptionStorno(reasonsArg ?: throw Util.missingProperty("reasons", "storno_gruende", reader), idArg ?: throw Util.missingProperty("id", "id", reader), changeRequiresReloadArg, isReadonlyArg, isMandatoryArg,
                    titleArg ?: throw Util.missingProperty("title", "titel", reader), viewArg as OptionView,
                    iconArg
            )
        } else {
            // The constructor with the extra Int mask and marker parameters is Kotlin's synthetic
            // defaults constructor; it is looked up once and cached in constructorRef, and the
            // trailing null fills the marker slot.
            @Suppress("UNCHECKED_CAST")
            val constructor = this.constructorRef ?: OptionStorno::class.java.getDeclaredConstructor(List::class.java, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, OptionView::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            return constructor.newInstance(
                    reasonsArg ?: throw Util.missingProperty("reasons", "storno_gruende", reader),
                    idArg ?: throw Util.missingProperty("id", "id", reader),
                    changeRequiresReloadArg,
                    isReadonlyArg,
                    isMandatoryArg,
                    titleArg ?: throw Util.missingProperty("title", "titel", reader),
                    viewArg,
                    iconArg,
                    mask,
                    null)
        }
    }

    /**
     * Only non-null values are accepted; a null input throws unless the adapter is wrapped with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: OptionStorno?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("storno_gruende")
        listOfCriteriaReasonAdapter.toJson(writer, value_.reasons)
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
     * Volatile makes the cached constructor visible across threads; concurrent first calls may
     * each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OptionStorno>? = null

    override fun toString() = buildString(34) {
        append("GeneratedJsonAdapter(").append("OptionStorno").append(')')
    }
}
