/*
 * Moshi adapter that reads and writes OptionListWithInput using the JSON keys darstellung, auswahl
 * and the others listed in options. fromJson collects each key into a local variable and records
 * in a bit mask which defaulted properties appeared. It then builds the object either through the
 * primary constructor or through a cached reflective constructor that fills in the defaults.
 * toJson writes every property back under the same keys in a fixed order. All per-type adapters
 * are created once from the Moshi instance passed in.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptionListWithInputJsonAdapter(moshi: Moshi) : JsonAdapter<OptionListWithInput>() {
    /**
     * Key order here fixes the indices that selectName returns in fromJson, so index 0 is
     * darstellung and 10 is icon; inserting a key shifts every case after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "darstellung",
        "auswahl", "wert", "placeholder_textfeld", "id", "reload", "readonly",
        "pflicht", "titel", "view", "icon"
    )

    /**
     * Shared by every non-null String property (inputPlaceholder, id and title as well), not only
     * displayType; the caller turns a JSON null from it into an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "displayType")

    private val listOfListChoiceWithInputAdapter: JsonAdapter<List<ListChoiceWithInput>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                ListChoiceWithInput::class.java
            ), emptySet(), "choiceList"
        )

    /**
     * This adapter and the icon one are the only adapters whose null result is stored as-is rather
     * than rejected.
     */
    private val nullableSelectionWithInputAdapter: JsonAdapter<SelectionWithInput?> =
        moshi.adapter(SelectionWithInput::class.java, emptySet(), "value")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(), "changeRequiresReload"
        )

    private val optionViewAdapter: JsonAdapter<OptionView> =
        moshi.adapter(OptionView::class.java, emptySet(), "view")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "icon")

    /**
     * Synthetic defaults constructor, looked up the first time an object lacks a defaulted key and
     * reused after that; volatile so other threads see the cached reference.
     */
    @Volatile
    private var constructorRef: Constructor<OptionListWithInput>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "OptionListWithInput" + ")"
    }

    override fun fromJson(reader: JsonReader): OptionListWithInput {
        var displayType: String? = null
        var choiceList: List<ListChoiceWithInput>? = null
        var value: SelectionWithInput? = null
        var inputPlaceholder: String? = null
        var id: String? = null
        // The three flags start false to match the parameter defaults; when a key is absent the
        // mask tells the constructor to ignore the value passed here.
        var changeRequiresReload: Boolean = false
        var isReadonly: Boolean = false
        var isMandatory: Boolean = false
        var title: String? = null
        var view: OptionView? = null
        var icon: String? = null

        // Bit n stands for constructor parameter n; all bits start set, meaning use the default,
        // and a bit is cleared when its key is read. Only bits 5, 6, 7 and 9 (reload, readonly,
        // pflicht, view) are ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown key: selectName left the name unconsumed, so both the name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required property fails at once; a repeated key simply
                // overwrites the earlier value.
                0 -> displayType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "displayType", "darstellung", reader
                )
                1 -> choiceList = listOfListChoiceWithInputAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "choiceList", "auswahl", reader
                    )
                2 -> value = nullableSelectionWithInputAdapter.fromJson(reader)
                3 -> inputPlaceholder = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "inputPlaceholder", "placeholder_textfeld", reader
                )
                4 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id",
                    reader
                )
                5 -> {
                    changeRequiresReload = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "changeRequiresReload", "reload",
                        reader
                    )
                    // 0x20 is bit 5, matching the sixth constructor parameter,
                    // changeRequiresReload.
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    isReadonly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isReadonly", "readonly",
                        reader
                    )
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    isMandatory = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isMandatory", "pflicht",
                        reader
                    )
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "titel", reader
                )
                9 -> {
                    view = optionViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "view", "view",
                        reader
                    )
                    // 0x200 is bit 9 for view; bit 8 (title) has no default and is never cleared.
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> icon = nullableStringAdapter.fromJson(reader)
                else -> Unit
            }
        }

        reader.endObject()
        // All properties with default values were present in the JSON
        if (mask0 == 0xfffffd1f.toInt()) {
            // Required properties without defaults are still checked here, because a missing key
            // leaves the local null.
            if (displayType == null) {
                throw Util.missingProperty("displayType", "darstellung", reader)
            }
            if (choiceList == null) {
                throw Util.missingProperty("choiceList", "auswahl", reader)
            }
            if (inputPlaceholder == null) {
                throw Util.missingProperty("inputPlaceholder", "placeholder_textfeld", reader)
            }
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            // view is non-null here, because its bit is cleared only after a successful non-null
            // read, so the cast cannot fail.
            return OptionListWithInput(
                displayType, choiceList,
                value, inputPlaceholder, id, changeRequiresReload, isReadonly, isMandatory,
                title ?: throw Util.missingProperty("title", "titel", reader),
                view as OptionView, icon
            )
        } else {
            // At least one defaulted key was missing. Example: JSON without readonly leaves bit 6
            // set, so the mask is 0xfffffd5f and the constructor substitutes false for isReadonly.
            var localConstructorRef = this.constructorRef
            if (localConstructorRef == null) {
                // The parameter list mirrors the primary constructor, followed by an Int mask and
                // the marker type that identify the synthetic defaults constructor. It must change
                // in step with OptionListWithInput's parameters.
                localConstructorRef = OptionListWithInput::class.java.getDeclaredConstructor(
                    String::class.java,
                    MutableList::class.java, SelectionWithInput::class.java,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    String::class.java, OptionView::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructorRef
            }
            // Missing required values still throw before the call; mask0 and a null marker follow
            // the eleven property arguments.
            return localConstructorRef.newInstance(
                displayType
                    ?: throw Util.missingProperty("displayType", "darstellung", reader), choiceList
                    ?: throw Util.missingProperty("choiceList", "auswahl", reader), value,
                inputPlaceholder ?: throw Util.missingProperty(
                    "inputPlaceholder", "placeholder_textfeld", reader
                ), id
                    ?: throw Util.missingProperty("id", "id", reader),
                changeRequiresReload, isReadonly, isMandatory, title
                    ?: throw Util.missingProperty("title", "titel", reader), view, icon, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: OptionListWithInput?) {
        // Null input is rejected; callers that need null support wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, defaults included, in the same key order as options; value
        // and icon go through the nullable adapters.
        writer.beginObject()
        writer.name("darstellung")
        stringAdapter.toJson(writer, value_.displayType)
        writer.name("auswahl")
        listOfListChoiceWithInputAdapter.toJson(writer, value_.choiceList)
        writer.name("wert")
        nullableSelectionWithInputAdapter.toJson(writer, value_.value)
        writer.name("placeholder_textfeld")
        stringAdapter.toJson(writer, value_.inputPlaceholder)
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
}
