/*
 * Converts OptionNotification to and from JSON using the German key names declared on that class.
 * fromJson collects each key's value into a local and clears a mask bit for each defaulted
 * property it sees. It then calls the plain constructor when all four defaulted properties were
 * present, or otherwise a cached reflective constructor that applies the class defaults. toJson
 * writes all nine keys back in one fixed order. Apart from the lazily cached constructor, the
 * adapter holds only fixed delegate adapters.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptionNotificationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OptionNotification>() {
    /**
     * This order sets the indices selectName returns, from wert at 0 and auswahl at 1 through icon
     * at 8; changing it means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("wert", "auswahl", "id", "reload", "readonly", "pflicht", "titel", "view", "icon")

    /**
     * Shared by wert, id and titel.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "value")
    /**
     * The element type NotificationItem is resolved through moshi; the trailing name serves only
     * lookup error messages.
     */
    private val listOfNotificationItemAdapter: JsonAdapter<List<NotificationItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, NotificationItem::class.java), emptySet(), "notifications"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "changeRequiresReload")
    private val optionViewAdapter: JsonAdapter<OptionView> = moshi.adapter(OptionView::class.java, emptySet(), "view")
    /**
     * Nullable typing for icon, the one property where fromJson accepts a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "icon")

    /**
     * 40 matches the result length: 21 characters of GeneratedJsonAdapter(, 18 of
     * OptionNotification and the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(")
                .append("OptionNotification")
                .append(')')
        }
    }

    /**
     * Filled on the first parse that misses a defaulted key and then reused. Volatile publishes it
     * across threads, and concurrent first calls may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<OptionNotification>? = null

    override fun fromJson(
        reader: JsonReader
    ): OptionNotification {
        var value: String? = null
        // The false starts only matter when the mask shows the key was read, and then they have
        // already been overwritten.
        var reload: Boolean? = false
        var readonly: Boolean? = false
        var pflicht: Boolean? = false
        var view: OptionView? = null
        // Bits 3, 4, 5 and 7 stand for reload, readonly, pflicht and view, matching their places
        // in the constructor argument list; a set bit means the key was not seen.
        var mask = -1
        var notifications: List<NotificationItem>? = null
        var id: String? = null
        var titel: String? = null
        var icon: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key overwrites the value read before
            // it.
            when (reader.selectName(options)) {
                0 -> {
                    value = stringAdapter.fromJson(reader)
                    // A JSON null for a non-null property fails at once, naming both the property
                    // and the JSON key, rather than later as a missing property.
                    if (value == null) {
                        throw Util.unexpectedNull("value__", "wert", reader)
                    }
                }
                1 -> {
                    notifications = listOfNotificationItemAdapter.fromJson(reader)
                    if (notifications == null) {
                        throw Util.unexpectedNull("notifications", "auswahl", reader)
                    }
                }
                2 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                3 -> {
                    reload = booleanAdapter.fromJson(reader)
                    if (reload == null) {
                        throw Util.unexpectedNull("changeRequiresReload", "reload", reader)
                    }
                    mask = mask and 8.inv()
                }
                4 -> {
                    readonly = booleanAdapter.fromJson(reader)
                    if (readonly == null) {
                        throw Util.unexpectedNull("isReadonly", "readonly", reader)
                    }
                    mask = mask and 16.inv()
                }
                5 -> {
                    pflicht = booleanAdapter.fromJson(reader)
                    if (pflicht == null) {
                        throw Util.unexpectedNull("isMandatory", "pflicht", reader)
                    }
                    mask = mask and 32.inv()
                }
                6 -> {
                    titel = stringAdapter.fromJson(reader)
                    if (titel == null) {
                        throw Util.unexpectedNull("title", "titel", reader)
                    }
                }
                7 -> {
                    view = optionViewAdapter.fromJson(reader)
                    if (view == null) {
                        throw Util.unexpectedNull("view", "view", reader)
                    }
                    mask = mask and 128.inv()
                }
                8 -> {
                    // icon is taken as read: absent and null both end as null, and nothing marks
                    // it in the mask.
                    icon = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown key: selectName returned -1 without consuming the name, so both the
                    // name and its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The check below compares with -185, which is -1 minus 8+16+32+128=184, the state reached
        // only when reload, readonly, pflicht and view were all read.
        reader.endObject()
        // Every property with a default value was read, so the primary constructor can be used
        return if (mask == -185) {
            // The casts are sound here because the mask guarantees all four were assigned non-null
            // values.
            OptionNotification(
                value = value ?: throw Util.missingProperty("value__", "wert", reader),
                notifications = notifications ?: throw Util.missingProperty("notifications", "auswahl", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                changeRequiresReload = reload as Boolean,
                isReadonly = readonly as Boolean,
                isMandatory = pflicht as Boolean,
                title = titel ?: throw Util.missingProperty("title", "titel", reader),
                view = view as OptionView,
                icon = icon
            )
        } else {
            // Some defaults are needed: use the synthetic constructor that takes the mask of absent properties
            val localConstructor: Constructor<OptionNotification> = this.constructorRef ?: OptionNotification::class.java.getDeclaredConstructor(String::class.java, List::class.java, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, OptionView::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The synthetic constructor uses each passed value whose bit is clear and the declared
            // default otherwise, with the final null filling the marker slot. Example: a payload
            // without view ends with mask -57, where bit 128 is the only one of the four left set.
            // So view becomes OptionView.DEFAULT while reload, readonly and pflicht keep the
            // parsed values.
            localConstructor.newInstance(
                value ?: throw Util.missingProperty("value__", "wert", reader),
                notifications ?: throw Util.missingProperty("notifications", "auswahl", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                reload,
                readonly,
                pflicht,
                titel ?: throw Util.missingProperty("title", "titel", reader),
                view,
                icon,
                mask,
                null
            )
        }
    }

    /**
     * A null input throws. Otherwise all nine keys are written, icon through the nullable adapter
     * so a null icon reaches the writer as null.
     */
    override fun toJson(
        writer: JsonWriter,
        value: OptionNotification?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("wert")
            stringAdapter.toJson(writer, value.value)
            writer.name("auswahl")
            listOfNotificationItemAdapter.toJson(writer, value.notifications)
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
