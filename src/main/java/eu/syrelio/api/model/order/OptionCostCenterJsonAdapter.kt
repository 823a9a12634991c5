/*
 * Converts OptionCostCenter objects to and from JSON objects whose keys are German-style short
 * names such as "pflicht", "titel" and "wert". fromJson reads the keys in any order into local
 * variables and records which of the four defaultable fields were seen in a bit mask. If all four
 * appeared, it calls the primary constructor directly. Otherwise it calls, through reflection, a
 * constructor that takes the mask and fills in defaults, and caches that constructor. toJson goes
 * through writeCenter, which writes all eight keys in a fixed order.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import eu.syrelio.api.model.business.CostCenterSelection
import java.lang.reflect.Constructor

class OptionCostCenterJsonAdapter(moshi: Moshi) : JsonAdapter<OptionCostCenter>() {
    /**
     * The position of each key in this list is the index that selectName returns in fromJson, so
     * reordering it would misroute values to the wrong fields.
     */
    private val options = JsonReader.Options.of("id", "reload", "readonly", "pflicht", "titel", "view", "wert", "icon")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * A single Boolean adapter serves "reload", "readonly" and "pflicht".
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "changeRequiresReload")
    private val optionViewAdapter: JsonAdapter<OptionView> = moshi.adapter(OptionView::class.java, emptySet(), "view")
    private val nullableCostCenterSelectionAdapter: JsonAdapter<CostCenterSelection?> = moshi.adapter(CostCenterSelection::class.java, emptySet(), "value")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "icon")
    /**
     * Caches the reflective constructor after the first lookup. Volatile makes the stored
     * reference visible to other threads; two threads racing may both perform the lookup, which is
     * harmless.
     */
    @Volatile
    private var constructorRef: Constructor<OptionCostCenter>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"OptionCostCenter"})"
    }

    override fun fromJson(reader: JsonReader): OptionCostCenter {
        reader.beginObject()
        var changeRequiresReload: Boolean = false
        // All bits start set, and each defaultable field that is read clears its own bit. A bit
        // that stays set tells the default-filling constructor to use the declared default for
        // that parameter.
        var mask0 = -1
        var readonly: Boolean = false
        var mandatory: Boolean = false
        var title: String? = null
        var value: CostCenterSelection? = null
        var icon: String? = null
        var id: String? = null

        var view: OptionView? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for "id" fails at once, while an absent "id" is only
                // reported after the object ends, as a missing property.
                0 -> id = (this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader))

                1 -> {
                    changeRequiresReload = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("changeRequiresReload", "reload", reader)
                    mask0 = (mask0 and 2.inv())
                }
                2 -> {
                    readonly = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isReadonly", "readonly", reader)
                    mask0 = (mask0 and 4.inv())
                }
                3 -> {
                    mandatory = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isMandatory", "pflicht", reader)
                    mask0 = (mask0 and 8.inv())
                }

                4 -> title = (this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "titel", reader))

                5 -> {
                    view = this.optionViewAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("view", "view", reader)
                    mask0 = (mask0 and 0x20.inv())
                }

                // "wert" and "icon" accept null and are never tracked in the mask.
                6 -> value = nullableCostCenterSelectionAdapter.fromJson(reader)
                7 -> icon = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Clearing bits 2, 4, 8 and 0x20 from -1 gives -1-2-4-8-32 = -47, so this path runs only
        // when reload, readonly, pflicht and view were all present. For example, if only "reload"
        // is absent, mask0 is -45 and the reflective branch runs.
        if (mask0 == -47) {
            return OptionCostCenter(id = id ?: throw Util.missingProperty("id", "id", reader),
                changeRequiresReload = changeRequiresReload,
                isReadonly = readonly,
                isMandatory = mandatory,
                title = title ?: throw Util.missingProperty("title", "titel", reader),
                view = view as OptionView,
                value = value,
                icon = icon)
        } else {
            // The parameter list is the eight fields, then the Int mask, then the
            // default-constructor marker. Booleans use the primitive type so the lookup matches
            // the Kotlin-generated signature.
            var constructorRef1 = this.constructorRef
            if (constructorRef1 == null) {
                var javaPrimitiveType = java.lang.Boolean.TYPE
                constructorRef1 = OptionCostCenter::class.java.getDeclaredConstructor(String::class.java, javaPrimitiveType, javaPrimitiveType,
                    javaPrimitiveType, String::class.java, OptionView::class.java, CostCenterSelection::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef1
            }
            // view may still be null here; the mask tells the constructor to substitute its
            // default for it.
            var value1 = constructorRef1.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                changeRequiresReload,
                readonly,
                mandatory,
                title ?: throw Util.missingProperty("title", "titel", reader),
                view,
                value,
                icon,
                mask0,
                null)
            return value1
        }
    }

    /**
     * A null value is rejected, so callers must wrap this adapter with nullSafe(). Null "wert" or
     * "icon" values are passed to the nullable adapters unchanged.
     */
    fun writeCenter(writer: JsonWriter, value_: OptionCostCenter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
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
        writer.name("wert")
        this.nullableCostCenterSelectionAdapter.toJson(writer, value_.value)
        writer.name("icon")
        this.nullableStringAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }

    override fun toJson(writer: JsonWriter, value_: OptionCostCenter?) {
        writeCenter(writer, value_)
    }

}
