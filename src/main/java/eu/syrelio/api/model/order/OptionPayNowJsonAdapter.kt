/*
 * Reads OptionPayNow from a JSON object and writes it back, using Moshi's generated-adapter
 * pattern. fromJson collects each known key into a local variable and tracks which defaulted
 * parameters were seen in a bit mask. If all of them were present, it calls the constructor
 * directly. Otherwise it reflectively calls the synthetic defaults constructor with the mask, so
 * absent parameters take their Kotlin defaults. toJson writes all seven keys in a fixed order.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [OptionPayNow].
 */
class OptionPayNowJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OptionPayNow>() {
    /**
     * The position of each name here is the index returned by selectName, and the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "reload", "readonly", "pflicht", "titel", "view", "icon")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "changeRequiresReload")
    private val optionViewAdapter: JsonAdapter<OptionView> = moshi.adapter(OptionView::class.java,
        emptySet(), "view")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "icon")
    /**
     * Caches the synthetic constructor, so the reflective lookup normally runs only once per
     * adapter instance. Two threads racing here would both look up the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<OptionPayNow>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(OptionPayNow)"
    }

    /**
     * Unknown keys are skipped. An explicit JSON null for any non-nullable property throws as soon
     * as it is read. A missing id or titel throws only after the whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader): OptionPayNow {
        var changeRequiresReload = false
        var isReadonly = false
        var isMandatory = false
        // Bit i stands for constructor parameter i. A cleared bit means the value was read, and a
        // set bit tells the synthetic constructor to use that parameter's default. Only bits 1, 2,
        // 3 and 5 are ever cleared, because those are the parameters with defaults.
        var mask0 = -1
        var id: String? = null
        var title: String? = null
        var view: OptionView? = null
        var icon: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    changeRequiresReload = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("changeRequiresReload", "reload", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    isReadonly = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isReadonly", "readonly", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    isMandatory = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isMandatory", "pflicht", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    title = this.stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "titel", reader)
                    }
                }
                5 -> {
                    view = this.optionViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "view", "view", reader)
                    // 0xFFFFFFDF is ~0x20, so this clears bit 5 for view.
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    icon = this.nullableStringAdapter.fromJson(reader)
                    // icon has no default value, so mask0 is left unchanged.
                }
            }
        }
        reader.endObject()
        // The value -47 equals -1 with bits 1, 2, 3 and 5 cleared (-1 - 2 - 4 - 8 - 32), meaning
        // every defaulted parameter was present. If, for example, only "reload" was missing, mask0
        // would be -45 and the reflective path would run.
        if (mask0 == -47) {
            // All parameters with defaults are set, invoke the constructor directly.
            return OptionPayNow(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                changeRequiresReload = changeRequiresReload,
                isReadonly = isReadonly,
                isMandatory = isMandatory,
                title = title ?: throw Util.missingProperty("title", "titel", reader),
                view = view!!,
                icon = icon
            )
        }
        // Reflectively invoke the synthetic defaults constructor.
        @Suppress("UNCHECKED_CAST")
        var localConstructor = this.constructorRef
        // The parameter list mirrors the synthetic constructor: the seven properties, then the int
        // mask, then the marker type.
        if (localConstructor == null) {
            localConstructor = OptionPayNow::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                OptionView::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // For any parameter whose mask bit is still set, the constructor ignores the value passed
        // here. That is why a null view or the false placeholder booleans are harmless on this
        // path.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            changeRequiresReload,
            isReadonly,
            isMandatory,
            title ?: throw Util.missingProperty("title", "titel", reader),
            view,
            icon,
            mask0,
            null
        )
    }

    /**
     * Defaults are not omitted, so every key is written even when it holds its default value. The
     * output key order follows the constructor, not the order of the input.
     */
    override fun toJson(writer: JsonWriter, value: OptionPayNow?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("reload")
        this.booleanAdapter.toJson(writer, value.changeRequiresReload)
        writer.name("readonly")
        this.booleanAdapter.toJson(writer, value.isReadonly)
        writer.name("pflicht")
        this.booleanAdapter.toJson(writer, value.isMandatory)
        writer.name("titel")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("view")
        this.optionViewAdapter.toJson(writer, value.view)
        writer.name("icon")
        this.nullableStringAdapter.toJson(writer, value.icon)
        writer.endObject()
    }
}
