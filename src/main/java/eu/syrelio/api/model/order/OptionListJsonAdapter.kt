/*
 * Converts OptionList values to and from a JSON object keyed darstellung, auswahl, wert,
 * mehrfach_auswahl, id, reload, readonly, pflicht, titel, view and icon. Writing emits every key
 * in one fixed order through delegate adapters taken from the Moshi instance at construction.
 * Reading fills local variables key by key and records in a bit mask which of the four defaulted
 * properties (reload, readonly, pflicht, view) appeared. If all four appeared it calls the
 * constructor directly; otherwise it reflectively calls the default-arguments constructor, cached
 * in constructorRef, so the absent ones get their Kotlin defaults.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptionListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OptionList>() {
    /**
     * selectName returns the position of a key in this list, so the order here must match the
     * numbered branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("darstellung",
            "auswahl",
            "wert",
            "mehrfach_auswahl",
            "id",
            "reload",
            "readonly",
            "pflicht",
            "titel",
            "view",
            "icon")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "displayType")

    private val listOfListChoiceAdapter: JsonAdapter<List<ListChoice>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ListChoice::class.java),
            emptySet(), "choiceList")

    /**
     * The SplitByPipes qualifier makes Moshi pick the adapter registered for that annotation, so
     * wert is not read or written as a plain JSON string array.
     */
    private val listOfStringAtSplitByPipesAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            setOf(SplitByPipes()), "value")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "multiChoiceMode")

    private val optionViewAdapter: JsonAdapter<OptionView> = moshi.adapter(OptionView::class.java,
            emptySet(), "view")

    /**
     * This is the only delegate whose result may be null, so icon is the only property that
     * accepts a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "icon")

    /**
     * Writes all eleven keys on every call, including defaulted ones, so a decoded object
     * re-encodes with explicit reload, readonly, pflicht and view values.
     */
    override fun toJson(writer: JsonWriter,
            value_: OptionList?): Unit {
        // Null is rejected here rather than written; callers that need null support must wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("darstellung")
        stringAdapter.toJson(writer, value_.displayType)
        writer.name("auswahl")
        listOfListChoiceAdapter.toJson(writer, value_.choiceList)
        writer.name("wert")
        listOfStringAtSplitByPipesAdapter.toJson(writer, value_.value)
        writer.name("mehrfach_auswahl")
        booleanAdapter.toJson(writer, value_.multiChoiceMode)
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
    @Volatile
    private var constructorRef: Constructor<OptionList>? = null

    override fun toString(): String {
        val stringBuilder = StringBuilder(32)
        stringBuilder.append("GeneratedJsonAdapter(").append("OptionList").append(')')
        return stringBuilder.toString()
    }

    override fun fromJson(reader: JsonReader): OptionList {
        var displayType: String? = null
        var choiceList: List<ListChoice>? = null
        var value: List<String>? = null
        var multiChoiceMode: Boolean? = null
        var id: String? = null

        // These starting values are placeholders: when the key is absent, its mask bit stays set
        // and the constructor ignores the passed value in favour of the declared default.
        var reload: Boolean = false
        var readonly: Boolean = false
        var pflicht: Boolean = false

        var titel: String? = null
        var view: OptionView? = null
        var icon: String? = null
        // Bits of parameters with default values are cleared once they were read
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key takes this branch again, and the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                0 -> {
                    displayType = stringAdapter.fromJson(reader)
                    if (displayType == null) {
                        // A JSON null for a required property fails at once, naming both the
                        // Kotlin property and the JSON key.
                        throw Util.unexpectedNull("displayType", "darstellung", reader)
                    }
                }
                1 -> {
                    choiceList = listOfListChoiceAdapter.fromJson(reader)
                    if (choiceList == null) {
                        throw Util.unexpectedNull("choiceList", "auswahl", reader)
                    }
                }
                2 -> {
                    value = listOfStringAtSplitByPipesAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("value__", "wert", reader)
                    }
                }
                3 -> {
                    multiChoiceMode = booleanAdapter.fromJson(reader)
                    if (multiChoiceMode == null) {
                        throw Util.unexpectedNull("multiChoiceMode", "mehrfach_auswahl",
                                reader)
                    }
                }
                4 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                5 -> {
                    reload = booleanAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("changeRequiresReload", "reload", reader)
                    // Clears bit 5, which matches the parameter position of changeRequiresReload.
                    // Starting from -1 (all bits set), a bit that is still set after the loop
                    // means the parameter was never supplied.
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    readonly = booleanAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("isReadonly", "readonly", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    pflicht = booleanAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("isMandatory", "pflicht", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    titel = stringAdapter.fromJson(reader)
                    if (titel == null) {
                        throw Util.unexpectedNull("title", "titel", reader)
                    }
                }
                9 -> {
                    view = optionViewAdapter.fromJson(reader)
                    if (view == null) {
                        throw Util.unexpectedNull("view", "view", reader)
                    }
                    // Bit 9 is cleared only after the null check, so a cleared bit guarantees view
                    // is non-null.
                    mask = mask and 0xfffffdff.toInt()
                }
                // No mask bit and no null check: an absent icon and an explicit null both leave
                // icon null.
                10 -> icon = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped with their values, so extra fields from the server
                    // do not cause a failure.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffd1f is -1 with bits 5, 6, 7 and 9 cleared (0x20+0x40+0x80+0x200 = 0x2e0).
        // Equality therefore means every defaulted property was read, and no default is needed.
        if (mask == 0xfffffd1f.toInt()) {
            if (displayType == null) {
                throw Util.missingProperty("displayType", "darstellung", reader)
            }
            if (choiceList == null) {
                throw Util.missingProperty("choiceList", "auswahl", reader)
            }
            if (value == null) {
                throw Util.missingProperty("value__", "wert", reader)
            }
            if (multiChoiceMode == null) {
                throw Util.missingProperty("multiChoiceMode", "mehrfach_auswahl", reader)
            }
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (titel == null) {
                throw Util.missingProperty("title", "titel", reader)
            }
            // The cast cannot fail here because reaching this branch means bit 9 was cleared,
            // which happens only after view passed its null check.
            return OptionList(displayType, choiceList, value, multiChoiceMode, id,
                    reload, readonly, pflicht, titel, view as OptionView, icon)
        }
        // Reached when at least one defaulted key was missing. Example: JSON with reload but
        // without readonly, pflicht and view gives a mask of 0xffffffdf, so readonly and
        // isMandatory get false and view gets its declared default.
        @Suppress("UNCHECKED_CAST")
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            constructorRef = OptionList::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java,
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    OptionView::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructorRef
        }
        // Required properties are checked only now, after the object is fully read, so a missing
        // one is reported as missingProperty rather than unexpectedNull.
        var value2 = if (displayType == null) throw Util.missingProperty("displayType", "darstellung", reader) else displayType
        var value3 = if (choiceList == null) throw Util.missingProperty("choiceList", "auswahl", reader) else choiceList
        var value4 = if (value == null) throw Util.missingProperty("value__", "wert", reader) else value
        var value5 = if (multiChoiceMode == null) throw Util.missingProperty("multiChoiceMode", "mehrfach_auswahl", reader) else multiChoiceMode
        var value6 = if (id == null) throw Util.missingProperty("id", "id", reader) else id
        var value8 = reload
        var value9 = readonly
        var value10 = pflicht
        var value11 = if (titel == null) throw Util.missingProperty("title", "titel", reader) else titel
        // The trailing mask and null fill the two extra parameters of the default-arguments
        // constructor; view may be null here, and the set mask bit makes the constructor use the
        // default instead.
        val result = constructorRef.newInstance(value2,
                value3,
                value4,
                value5,
                value6,
                value8,
                value9,
                value10,
                value11,
                view, icon, mask, null)
        return result
    }
}
