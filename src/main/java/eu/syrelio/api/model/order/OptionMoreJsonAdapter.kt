/*
 * Converts OptionMore to and from a JSON object whose keys are German names such as optionen,
 * titel and pflicht. Reading walks the object once and hands each known key to a per-type adapter
 * obtained from the Moshi instance. While reading, it records in a bit mask which defaulted
 * properties appeared, and that mask then picks between the plain constructor and a reflective one
 * that fills in defaults. Writing emits all eight keys in one fixed order. The cached reflective
 * constructor is the only field that changes after construction.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Delegate adapters are requested from moshi when this adapter is built, so a property type with
 * no available adapter fails here rather than during parsing.
 */
class OptionMoreJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OptionMore>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, so optionen is 0
     * and icon is 7; reordering this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("optionen", "id", "reload", "readonly", "pflicht", "titel", "view", "icon")

    /**
     * Handles the optionen array as a List of ProductOption with a wildcard type argument; the
     * last argument only names the property in lookup error messages.
     */
    private val listOfProductOptionOfNullableAnyAdapter: JsonAdapter<List<ProductOption<*>>> = moshi.adapter(
        Types.newParameterizedType((List::class.java), (Types.newParameterizedType((ProductOption::class.java), (Types.subtypeOf((Any::class.java)))))), emptySet(), "moreOptions"
    )

    /**
     * Shared by id and titel.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Shared by reload, readonly and pflicht.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "changeRequiresReload")
    private val optionViewAdapter: JsonAdapter<OptionView> = moshi.adapter(OptionView::class.java, emptySet(), "view")
    /**
     * Typed as nullable because icon is the one property whose JSON null fromJson accepts.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "icon")

    /**
     * The capacity of 32 is exactly the result length: GeneratedJsonAdapter( is 21 characters,
     * OptionMore is 10, and the closing parenthesis is 1.
     */
    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(")
                .append("OptionMore")
                .append(')')
        }
    }

    /**
     * Used only when some defaulted property is absent, looked up on first need and then reused;
     * volatile makes the stored reference visible across threads, and concurrent first calls at
     * worst repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OptionMore>? = null

    /**
     * Expects the reader at a JSON object. It throws on a JSON null for any property but icon, and
     * on a missing optionen, id or titel.
     */
    override fun fromJson(
        reader: JsonReader
    ): OptionMore {
        // These false start values never decide the result alone: the mask tells the constructor
        // whether to keep them or apply its own defaults.
        var reload: Boolean? = false
        var readonly: Boolean? = false
        var pflicht: Boolean? = false
        var view: OptionView? = null
        // All bits start set, meaning absent. Reading reload, readonly, pflicht or view clears bit
        // 2, 3, 4 or 6, which are the places of those parameters in the constructor call below.
        var mask = -1
        var moreOptions: List<ProductOption<*>>? = null
        var id: String? = null
        var title: String? = null
        var icon: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order. A repeated key overwrites the earlier value, and
            // clearing its bit again changes nothing.
            when (reader.selectName(options)) {
                0 -> {
                    moreOptions = listOfProductOptionOfNullableAnyAdapter.fromJson(reader)
                    if (moreOptions == null) {
                        throw Util.unexpectedNull("moreOptions", "optionen", reader)
                    }
                }
                1 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                2 -> {
                    reload = booleanAdapter.fromJson(reader)
                    if (reload == null) {
                        throw Util.unexpectedNull("changeRequiresReload", "reload", reader)
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    readonly = booleanAdapter.fromJson(reader)
                    if (readonly == null) {
                        throw Util.unexpectedNull("isReadonly", "readonly", reader)
                    }
                    mask = mask and 8.inv()
                }
                4 -> {
                    pflicht = booleanAdapter.fromJson(reader)
                    if (pflicht == null) {
                        throw Util.unexpectedNull("isMandatory", "pflicht", reader)
                    }
                    mask = mask and 16.inv()
                }
                5 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "titel", reader)
                    }
                }
                6 -> {
                    view = optionViewAdapter.fromJson(reader)
                    if (view == null) {
                        throw Util.unexpectedNull("view", "view", reader)
                    }
                    mask = mask and 64.inv()
                }
                7 -> {
                    // No null check and no mask bit: a JSON null and an absent key both leave icon
                    // null.
                    icon = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName returned -1 without consuming an unknown name, so the name and
                    // then its value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // After the object closes, mask equals -93 only when all four defaulted properties were
        // read: -1 with 4, 8, 16 and 64 cleared, which is 92 in all.
        reader.endObject()
        // Every property with a default value was read, so the primary constructor can be used
        return if (mask == -93) {
            // The casts hold because the mask proves these four were read and null-checked; the
            // three required strings still throw missingProperty when absent.
            OptionMore(
                moreOptions = moreOptions ?: throw Util.missingProperty("moreOptions", "optionen", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                changeRequiresReload = reload as Boolean,
                isReadonly = readonly as Boolean,
                isMandatory = pflicht as Boolean,
                title = title ?: throw Util.missingProperty("title", "titel", reader),
                view = view as OptionView,
                icon = icon
            )
        } else {
            // Some defaults are needed: use the synthetic constructor that takes the mask of absent properties
            val localConstructor: Constructor<OptionMore> = this.constructorRef ?: OptionMore::class.java.getDeclaredConstructor(List::class.java, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, OptionView::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The looked-up constructor takes the eight properties, then the mask, then a marker
            // slot passed as null, and for each set bit it ignores the passed value and uses its
            // default. Example: JSON with only optionen, id and titel leaves mask at -1, so
            // reload, readonly, pflicht and view all take defaults even though view is passed as
            // null.
            localConstructor.newInstance(
                moreOptions ?: throw Util.missingProperty("moreOptions", "optionen", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                reload,
                readonly,
                pflicht,
                title ?: throw Util.missingProperty("title", "titel", reader),
                view,
                icon,
                mask,
                null
            )
        }
    }

    /**
     * Writes every property under its JSON name in a fixed order, icon included even when null. A
     * null OptionMore throws; wrapping this adapter with nullSafe() is how callers write a JSON
     * null instead.
     */
    override fun toJson(
        writer: JsonWriter,
        value: OptionMore?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("optionen")
            listOfProductOptionOfNullableAnyAdapter.toJson(writer, value.moreOptions)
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
}
