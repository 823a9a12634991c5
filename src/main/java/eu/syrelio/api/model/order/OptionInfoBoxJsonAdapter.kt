/*
 * Converts OptionInfoBox to and from JSON objects with Moshi, one key at a time. fromJson reads
 * keys in any order, skips unknown ones and rejects explicit nulls for non-null fields. It records
 * in a bit mask which defaulted fields appeared, then calls the primary constructor or, when a
 * default is needed, the Kotlin defaults constructor found by reflection and cached. toJson writes
 * all ten keys in a fixed order.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptionInfoBoxJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OptionInfoBox>() {
    /**
     * The position of each name is the index selectName returns, so this order must match the
     * branches in fromJson: 0 is text, 9 is icon.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "format", "wichtigkeit",
        "id", "reload", "readonly", "pflicht", "titel", "view", "icon")

    /**
     * One String adapter serves text, importance, id and title; the last argument only names the
     * property for Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet<kotlin.Annotation>(), "text")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet<kotlin.Annotation>(), "format")

    /**
     * Built for the primitive boolean type and shared by the three flag fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
        emptySet<kotlin.Annotation>(), "changeRequiresReload")

    private val optionViewAdapter: JsonAdapter<OptionView> = moshi.adapter<OptionView>(OptionView::class.java,
        emptySet<kotlin.Annotation>(), "view")

    @Volatile
    private var constructorRef: Constructor<OptionInfoBox>? = null

    /**
     * Fills one local per property, then builds the object only after endObject, so required-field
     * checks happen once all keys are known.
     */
    override fun fromJson(reader: JsonReader): OptionInfoBox {
        var text: String? = null
        var format: String? = null
        var importance: String? = null
        var id: String? = null
        var changeRequiresReload = false
        var isReadonly = false
        var isMandatory = false
        var title: String? = null
        var view: OptionView?
        var icon: String? = null
        // Each bit stands for a constructor parameter by position, and a set bit asks the defaults
        // constructor to use that parameter's default; starting at -1 marks every parameter as
        // defaulted until its key is read.
        var mask0 = -1
        view = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1; a key that appears twice overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    text = stringAdapter.fromJson(reader)
                    if (text == null) {
                        // Reached when the key is present with JSON null; a key that never appears
                        // is caught after the loop instead.
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }
                1 -> {
                    // format and icon accept null, so no check follows.
                    format = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    importance = stringAdapter.fromJson(reader)
                    if (importance == null) {
                        throw Util.unexpectedNull("importance", "wichtigkeit", reader)
                    }
                }
                3 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                4 -> {
                    changeRequiresReload = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("changeRequiresReload", "reload", reader)
                    // changeRequiresReload is parameter 4, so bit 0x10; isReadonly and isMandatory
                    // at 5 and 6 clear 0x20 and 0x40, and view at 8 clears 0x100.
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    isReadonly = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isReadonly", "readonly", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    isMandatory = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isMandatory", "pflicht", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "titel", reader)
                    }
                }
                8 -> {
                    view = optionViewAdapter.fromJson(reader)
                    if (view == null) {
                        throw Util.unexpectedNull("view", "view", reader)
                    }
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // All parameters with default values were present in the JSON
        if (mask0 == 0xfffffe8f.toInt()) {
            // Required fields that never appeared throw missingProperty here; the cast on view
            // holds because its bit is cleared only after its null check.
            return OptionInfoBox(
                    text = text ?: throw Util.missingProperty("text", "text", reader),
                    format = format,
                    importance = importance
                            ?: throw Util.missingProperty("importance", "wichtigkeit", reader),
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    changeRequiresReload = changeRequiresReload,
                    isReadonly = isReadonly,
                    isMandatory = isMandatory,
                    title = title ?: throw Util.missingProperty("title", "titel", reader),
                    view = view as OptionView,
                    icon = icon
            )
        } else {
            // Missing parameters are filled in by the synthetic defaults constructor
            val localConstructor = this.constructorRef ?:
                OptionInfoBox::class.java
                    .getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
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

            // The defaults constructor takes the ten fields, then the mask, then a marker passed
            // as null; fields whose bit is still set get their declared defaults, so the false or
            // null placeholders passed for them are ignored.
            val result = localConstructor.newInstance(
                    text ?: throw Util.missingProperty("text", "text", reader),
                    format,
                    importance ?: throw Util.missingProperty("importance", "wichtigkeit", reader),
                    id ?: throw Util.missingProperty("id", "id", reader),
                    changeRequiresReload, isReadonly, isMandatory,
                    title ?: throw Util.missingProperty("title", "titel", reader),
                    view, icon, mask0, null
            )
            return result
        }
    }

    /**
     * Writes every property, including format and icon when they are null; a null OptionInfoBox is
     * rejected rather than written as JSON null unless the adapter is wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: OptionInfoBox?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("format")
        nullableStringAdapter.toJson(writer, value.format)
        writer.name("wichtigkeit")
        stringAdapter.toJson(writer, value.importance)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("reload")
        booleanAdapter.toJson(writer, value.changeRequiresReload)
        writer.name("readonly")
        booleanAdapter.toJson(writer, value.isReadonly)
        writer.name("pflicht")
        booleanAdapter.toJson(writer, value.isMandatory)
        writer.name("titel")
        stringAdapter.toJson(writer, value.title)
        writer.name("view")
        optionViewAdapter.toJson(writer, value.view)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OptionInfoBox)"
    }
}
