/*
 * Converts OptionShare to and from a JSON object with ten keys, reading fields into locals in any
 * order and ignoring keys it does not know. Reading reload, readonly, pflicht or view clears a bit
 * in mask0. When all four were seen, fromJson calls the primary constructor; otherwise it calls
 * the defaults constructor, found by reflection once and kept in constructorRef, passing the mask
 * so the missing ones receive their defaults. toJson writes back all ten keys in the order of
 * options.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptionShareJsonAdapter(moshi: Moshi) : JsonAdapter<OptionShare>() {
    /**
     * selectName returns indices 0 to 9 from this list, and the when in fromJson depends on them,
     * so reordering these names requires renumbering those branches and their bit constants.
     */
    private val options = JsonReader.Options.of("bild", "link", "text", "id", "reload", "readonly",
            "pflicht", "titel", "view", "icon")
    /**
     * One instance handles bild, link, text, id and titel.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "image")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "changeRequiresReload")
    private val optionViewAdapter = moshi.adapter<OptionView>(OptionView::class.java, emptySet(), "view")
    /**
     * Used only for icon, the sole property that accepts JSON null.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "icon")

    /**
     * Reflective handle to the defaults constructor, normally found once per adapter; a race
     * between first callers only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OptionShare>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "OptionShare" + ")"
    }

    /**
     * Fails on input that is not an object, on explicit null for any property except icon, and on
     * a missing bild, link, text, id or titel; a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): OptionShare {
        var image: String? = null
        var link: String? = null
        var text: String? = null
        var id: String? = null
        var changeRequiresReload = false
        var isReadonly = false
        var isMandatory = false
        var title: String? = null
        var view: OptionView? = null
        var icon: String? = null
        // A cleared bit marks a property with a default value that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "bild", reader)
                1 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
                2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                3 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                4 -> {
                    changeRequiresReload = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("changeRequiresReload", "reload", reader)
                    // Bits follow constructor parameter positions: reload is parameter 4 (0x10),
                    // readonly 5 (0x20), pflicht 6 (0x40) and view 8 (0x100).
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    isReadonly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isReadonly", "readonly", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    isMandatory = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMandatory", "pflicht", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "titel", reader)
                8 -> {
                    view = optionViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("view", "view", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                // An absent icon stays null; OptionShare gives it no default, so it needs no mask
                // bit.
                9 -> icon = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -369 equals -1 minus 0x10+0x20+0x40+0x100 (16+32+64+256 = 368), so this branch runs only
        // when reload, readonly, pflicht and view were all read; the view cast then cannot fail.
        if (mask0 == -369) {
            // Every property with a default value was present.
            return OptionShare(
                    image ?: throw Util.missingProperty("image", "bild", reader),
                    link ?: throw Util.missingProperty("link", "link", reader),
                    text ?: throw Util.missingProperty("text", "text", reader),
                    id ?: throw Util.missingProperty("id", "id", reader),
                    changeRequiresReload,
                    isReadonly,
                    isMandatory,
                    title ?: throw Util.missingProperty("title", "titel", reader),
                    view as OptionView,
                    icon
            )
        }
        // Example: an object with only the five required string keys leaves mask0 at -1, so
        // reload, readonly, pflicht and view take false, false, false and OptionView.DEFAULT
        // through this constructor. The missingProperty checks run in argument order, so the first
        // absent key in that order is the one reported.
        val localConstructor: Constructor<OptionShare> = this.constructorRef
                ?: OptionShare::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, String::class.java, OptionView::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The synthetic constructor applies the defaults for the bits still set in the mask.
        return localConstructor.newInstance(
                image ?: throw Util.missingProperty("image", "bild", reader),
                link ?: throw Util.missingProperty("link", "link", reader),
                text ?: throw Util.missingProperty("text", "text", reader),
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
     * Emits every property, defaults included, in the same order as options; a null value throws
     * NullPointerException instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: OptionShare?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("bild")
        stringAdapter.toJson(writer, value.image)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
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
}
