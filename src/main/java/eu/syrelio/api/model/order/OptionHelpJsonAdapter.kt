/*
 * Converts OptionHelp to and from a JSON object with Moshi. fromJson reads the object's keys in
 * any order and hands each value to a delegate adapter fetched once at construction. It records in
 * a bit mask which of the four defaulted properties (reload, readonly, pflicht, view) were
 * present. When all four were read it calls the primary constructor directly; otherwise it calls
 * the Kotlin default-argument constructor through reflection, looked up once and cached in
 * constructorRef. toJson writes all eight keys in a fixed order.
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

public class OptionHelpJsonAdapter(moshi: Moshi) : JsonAdapter<OptionHelp>() {
    /**
     * The index of each name here is both the case number selectName returns (-1 for any other
     * name) and the constructor parameter position, so case 2 clears bit 2 of mask0.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("filter", "id", "reload", "readonly", "pflicht", "titel", "view", "icon")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "filter")

    /**
     * Shared by id and titel; each use checks its result for null and throws, so neither property
     * accepts a JSON null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "changeRequiresReload")

    private val optionViewAdapter: JsonAdapter<OptionView> =
        moshi.adapter(OptionView::class.java, emptySet(), "view")

    @Volatile
    private var constructorRef: Constructor<OptionHelp>? = null

    public override fun fromJson(reader: JsonReader): OptionHelp {
        var filter: String? = null
        var id: String? = null
        // The booleans start as false placeholders: on the fast path each one's cleared bit proves
        // it was read, and on the slow path an unread one is passed with its bit still set, so the
        // constructor replaces it with the declared default.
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
                    // filter
                    filter = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    // id
                    id = stringAdapter.fromJson(reader)
                    // A present id with JSON null fails here with unexpectedNull, while an absent
                    // id fails later with missingProperty.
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
                    // 0xFFFFFFFB has only bit 2 clear (value 4), marking the reload parameter as
                    // supplied.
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
                    // Clears bit 6 (value 64); filter, id, titel and icon have no bit of their own
                    // because this adapter never leaves them to a default.
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    // icon
                    icon = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 2, 3, 4 and 6 from -1 removes 0x5C, leaving 0xFFFFFFA3, so this holds only
        // when reload, readonly, pflicht and view were all present and the !! and cast below
        // cannot fail.
        if (mask0 == 0xFFFFFFA3.toInt()) {
            return OptionHelp(
                filter = filter,
                id = id ?: throw missingProperty("id", "id", reader),
                changeRequiresReload = changeRequiresReload!!,
                isReadonly = isReadonly!!,
                isMandatory = isMandatory!!,
                title = title ?: throw missingProperty("title", "titel", reader),
                view = view as OptionView,
                icon = icon
            )
        } else {
            // Example: JSON without view but with the three booleans gives mask0 0xFFFFFFE3, bit 6
            // stays set, and the synthetic constructor fills view with OptionView.DEFAULT while
            // keeping the read values for the others.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<OptionHelp> = this.constructorRef ?:
                OptionHelp::class.java.getDeclaredConstructor(
                        kotlin.String::class.java,
                        kotlin.String::class.java,
                        kotlin.Boolean::class.javaPrimitiveType,
                        kotlin.Boolean::class.javaPrimitiveType,
                        kotlin.Boolean::class.javaPrimitiveType,
                        kotlin.String::class.java,
                        eu.syrelio.api.model.order.OptionView::class.java,
                        kotlin.String::class.java,
                        Int::class.javaPrimitiveType,
                        com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                    this.constructorRef = it
                }
            // Arguments follow the declared parameter order, then mask0, then null for the
            // DEFAULT_CONSTRUCTOR_MARKER slot; the required id and title are still checked here.
            return localConstructor.newInstance(
                filter,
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
     * Writes every key even when filter or icon is null; whether those nulls appear in the output
     * depends on the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: OptionHelp?): Unit {
        if (value_ === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filter")
        nullableStringAdapter.toJson(writer, value_.filter)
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
     * 32 is the exact length of "GeneratedJsonAdapter(OptionHelp)", so the builder never has to
     * grow.
     */
    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("OptionHelp").append(')')
    }
}
