/*
 * Converts OptionPayment objects to and from JSON objects keyed by the names in options, using
 * Moshi. Reading walks the object once and hands each known key to an adapter for its type,
 * several of which are shared. It rejects JSON null for non-nullable properties and records in
 * mask which defaulted parameters were seen. After the object closes, a complete mask leads to a
 * direct constructor call. Any gap goes through Kotlin's synthetic defaults constructor, which is
 * found by reflection and cached in constructorRef. Writing emits all ten keys in a fixed order.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptionPaymentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OptionPayment>() {

    /**
     * The order matters because selectName returns a key's position in this list, and fromJson's
     * branches 0 to 9 depend on it; a key not in the list gives -1.
     */
    private val options = JsonReader.Options.of(
        "text", "zahlungsmittel", "wert", "id", "reload",
        "readonly", "pflicht", "titel", "view", "icon"
    )
    /**
     * Shared by text and icon, the only properties where a JSON null is accepted; the last
     * argument is a property name Moshi uses when reporting a failed lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(),
        "text"
    )
    private val listOfPaymentMethodAdapter: JsonAdapter<List<PaymentMethod>> = moshi.adapter<List<PaymentMethod>>(
        Types.newParameterizedType(
            List::class.java, PaymentMethod::class.java
        ),
        emptySet(), "paymentMethodList"
    )
    private val optionPaymentValueAdapter: JsonAdapter<OptionPaymentValue?> =
        moshi.adapter<OptionPaymentValue?>(
            OptionPaymentValue::class.java, emptySet(), "value"
        )
    /**
     * Reused for both id and title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "id"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.java, emptySet(), "changeRequiresReload"
    )
    private val optionViewAdapter: JsonAdapter<OptionView> = moshi.adapter<OptionView>(
        OptionView::class.java, emptySet(), "view"
    )

    /**
     * Holds the synthetic defaults constructor, looked up on the first read that lacks a defaulted
     * key and reused afterwards; volatile so a reference stored by one thread is visible to
     * others.
     */
    @Volatile private var constructorRef: Constructor<OptionPayment>? = null

    override fun toString() = "GeneratedJsonAdapter(OptionPayment)"

    override fun fromJson(reader: JsonReader): OptionPayment {
        var text: String? = null
        var paymentMethodList: List<PaymentMethod>? = null
        var value: OptionPaymentValue? = null
        var id: String? = null
        // The flags start as false only to fill the slot. When a flag key is absent, its mask bit
        // stays set and the constructor applies OptionPayment's own default instead.
        var changeRequiresReload: Boolean? = false
        var isReadonly: Boolean? = false
        var isMandatory: Boolean? = false
        var title: String? = null
        var view: OptionView? = null
        var icon: String? = null

        // A set bit means the parameter at that position was not supplied. Bits 4, 5, 6 and 8
        // (reload, readonly, pflicht, view) are cleared as their keys are read, and no other bit
        // is ever cleared.
        var mask: Int = -1

        reader.beginObject()
        // Keys may arrive in any order; a repeated key overwrites the earlier value and clears the
        // same bit again.
        while (reader.hasNext()) when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                text = nullableStringAdapter.fromJson(reader)
            }
            1 -> {
                paymentMethodList = listOfPaymentMethodAdapter.fromJson(reader)
                // A JSON null for a non-nullable property fails here at once with unexpectedNull;
                // an absent key is only detected after endObject, through missingProperty.
                if (paymentMethodList == null) {
                    throw Util.unexpectedNull(
                        "paymentMethodList", "zahlungsmittel", reader
                    )
                }
            }
            2 -> {
                value = optionPaymentValueAdapter.fromJson(reader)
                if (value == null) {
                    throw Util.unexpectedNull(
                        "value__", "wert", reader
                    )
                }
            }
            3 -> {
                id = stringAdapter.fromJson(reader)
                if (id == null) {
                    throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                }
            }
            4 -> {
                changeRequiresReload = booleanAdapter.fromJson(reader)
                if (changeRequiresReload == null) {
                    throw Util.unexpectedNull(
                        "changeRequiresReload", "reload", reader
                    )
                }

                // Bit 4 matches parameter position 4 and is cleared only after the null check
                // passes, so a cleared bit always means a stored non-null value.
                mask = mask and 0x10.inv()
            }
            5 -> {
                isReadonly = booleanAdapter.fromJson(reader)
                if (isReadonly == null) {
                    throw Util.unexpectedNull(
                        "isReadonly", "readonly", reader
                    )
                }

                mask = mask and 0x20.inv()
            }
            6 -> {
                isMandatory = booleanAdapter.fromJson(reader)
                if (isMandatory == null) {
                    throw Util.unexpectedNull(
                        "isMandatory", "pflicht", reader
                    )
                }

                mask = mask and 0x40.inv()
            }
            7 -> {
                title = stringAdapter.fromJson(reader)
                if (title == null) {
                    throw Util.unexpectedNull(
                        "title", "titel", reader
                    )
                }
            }
            8 -> {
                view = optionViewAdapter.fromJson(reader)
                if (view == null) {
                    throw Util.unexpectedNull(
                        "view", "view", reader
                    )
                }

                mask = mask and 0x100.inv()
            }
            9 -> {
                icon = nullableStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        // 0xfffffe8f is -1 with exactly bits 4, 5, 6 and 8 cleared (0x10 + 0x20 + 0x40 + 0x100 =
        // 0x170), so equality means every defaulted key was present. For example, a payload
        // without view leaves bit 8 set, giving 0xffffff8f, and takes the else branch.
        if (mask == 0xfffffe8f.toInt()) {
            val  _paymentMethodList: List<PaymentMethod> = paymentMethodList ?: throw Util.missingProperty(
                "paymentMethodList", "zahlungsmittel", reader
            )
            val  _value__: OptionPaymentValue = value ?: throw Util.missingProperty(
                "value__", "wert", reader
            )
            val  _id: String = id ?: throw Util.missingProperty(
                "id", "id", reader
            )
            // These casts cannot fail here because each flag's bit was cleared only after a
            // non-null value was stored.
            val  _changeRequiresReload: Boolean = changeRequiresReload as Boolean
            val  _isReadonly: Boolean = isReadonly as Boolean
            val  _isMandatory: Boolean = isMandatory as Boolean
            val  _title: String = title ?: throw Util.missingProperty(
                "title", "titel", reader
            )

            // view is non-null for the same reason; text and icon may still be null.
            return OptionPayment(
                text,
                _paymentMethodList,
                _value__,
                _id,
                _changeRequiresReload,
                _isReadonly,
                _isMandatory,
                _title,
                view as OptionView,
                icon
            )
        } else {
            // The lookup takes the ten property types plus the int mask and the
            // defaults-constructor marker, which is the shape of Kotlin's synthetic constructor.
            val  localConstructor: Constructor<OptionPayment> = this.constructorRef
                ?: OptionPayment::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, OptionPaymentValue::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, String::class.java,
                    OptionView::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            // Required keys without defaults still throw missingProperty. Absent flags or view are
            // passed as their placeholder values, false or null, and are replaced by defaults
            // because their mask bits are set. The trailing null fills the marker slot.
            return localConstructor.newInstance(text, paymentMethodList
                    ?: throw Util.missingProperty(
                        "paymentMethodList", "zahlungsmittel", reader
                    ), value
                    ?: throw Util.missingProperty(
                        "value__", "wert", reader
                    ), id ?: throw Util.missingProperty(
                        "id", "id", reader
                    ), changeRequiresReload, isReadonly, isMandatory, title
                    ?: throw Util.missingProperty(
                        "title", "titel", reader
                    ), view, icon, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: OptionPayment?) {
        // Rejects a null object instead of writing JSON null; nullable values need the nullSafe()
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every key in the same order as options, under the same names fromJson reads.
        writer.beginObject()

        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)

        writer.name("zahlungsmittel")
        listOfPaymentMethodAdapter.toJson(writer, value_.paymentMethodList)

        writer.name("wert")
        optionPaymentValueAdapter.toJson(writer, value_.value)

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
