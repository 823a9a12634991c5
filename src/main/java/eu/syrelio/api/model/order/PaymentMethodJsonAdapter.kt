/*
 * Converts PaymentMethod objects to and from JSON objects with German-named keys using Moshi.
 * fromJson matches each key by its index in options and reads the value with one of the shared
 * delegate adapters. It rejects explicit nulls for non-null properties and records in mask0 which
 * defaulted properties were present. When all eight defaulted properties were read, it calls the
 * primary constructor directly; otherwise it uses the defaults-aware constructor, found once by
 * reflection and cached in constructorRef. toJson hands off to writePaymentMethod, which writes
 * every property under the same keys.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentMethodJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMethod>() {
    /**
     * Key order matters: selectName returns the position in this list, and each branch in fromJson
     * is keyed to that position. Inserting or reordering names shifts every branch, and the key
     * strings in writePaymentMethod must be kept in step by hand.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "aktiv",
        "icon",
        "titel",
        "text",
        "abrechnungsart",
        "typ",
        "fixbetrag",
        "waehrung",
        "eingabe",
        "abrechnungsart_anzeigen",
        "clientid",
        "secret",
        "use_3d_secure",
        "inaktiv_begruendung",
        "ausgewaehlt",
        "country_code",
        "merchant_id",
        "transaktions_anzeige",
        "guthabenabfrage_moeglich"
    )

    /**
     * Shared by id, title and type; the non-null rule for these is enforced in fromJson, not by
     * the adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by the five boolean flags; each result is null-checked in fromJson before its mask
     * bit is cleared.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isActive")

    /**
     * Used for every optional string; fromJson stores its result without any null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "icon")

    /**
     * Reads only fixbetrag, which has no default and is therefore required.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "amount")

    /**
     * Reads the nested eingabe object; an absent key leaves paymentInput null.
     */
    private val nullablePaymentInputAdapter: JsonAdapter<PaymentInput?> =
        moshi.adapter(PaymentInput::class.java, emptySet(), "paymentInput")

    @Volatile
    private var constructorRef: Constructor<PaymentMethod>? = null
    override fun toJson(writer: JsonWriter, value: PaymentMethod?) {
        writePaymentMethod(writer, value)
    }

    /**
     * Expects the reader at the start of an object and accepts keys in any order; a repeated key
     * overwrites the earlier value. It returns a PaymentMethod or throws JsonDataException when a
     * required property is missing or a non-null property is null.
     */
    override fun fromJson(reader: JsonReader): PaymentMethod? {
        reader.beginObject()
        // Starts with every bit set; bit i set means constructor parameter i takes its declared
        // default. Each defaulted property clears its own bit once read: aktiv clears bit 1 (2),
        // typ bit 6 (0x40).
        var mask0 = -1
        var id: String? = null
        // The flags start as false rather than null so the reflective path can unbox them into
        // primitive boolean parameters even when the key was absent. The still-set mask bit makes
        // the constructor ignore that placeholder.
        var isActive: Boolean? = false
        var icon: String? = null
        var title: String? = null
        var text: String? = null
        var billingType: String? = null
        var type: String? = null
        var amount: Double? = null
        var currency: String? = null
        var paymentInput: PaymentInput? = null
        var isShowSettlement: Boolean? = false
        var clientId: String? = null
        var secret: String? = null
        var use3dSecure: Boolean? = false
        var inactiveReason: String? = null
        var isSelected: Boolean? = false
        var countryCode: String? = null
        var merchantId: String? = null
        var transactionDisplay: String? = null
        var isBalanceQueryable: Boolean? = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown key: skip both the name and its value so the reader lands on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A present but null id is rejected here; an absent id is only caught after
                    // the loop.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    isActive = booleanAdapter.fromJson(reader)
                    if (isActive == null) {
                        throw Util.unexpectedNull("isActive", "aktiv", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "titel", reader)
                    }
                }

                4 -> {
                    text = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    billingType = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "typ", reader)
                    }
                    // Bit 6 matches type's position as the seventh constructor parameter, just as
                    // every cleared bit matches its parameter index.
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    amount = doubleAdapter.fromJson(reader)
                    if (amount == null) {
                        throw Util.unexpectedNull("amount", "fixbetrag", reader)
                    }
                }

                8 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    paymentInput = nullablePaymentInputAdapter.fromJson(reader)
                }

                10 -> {
                    isShowSettlement = booleanAdapter.fromJson(reader)
                    if (isShowSettlement == null) {
                        throw Util.unexpectedNull(
                            "isShowSettlement",
                            "abrechnungsart_anzeigen",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    // clientid and secret are nullable yet defaulted, so an explicit JSON null
                    // still clears the bit and is passed as null instead of being replaced by the
                    // default.
                    clientId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    secret = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    use3dSecure = booleanAdapter.fromJson(reader)
                    if (use3dSecure == null) {
                        throw Util.unexpectedNull("use3dSecure", "use_3d_secure", reader)
                    }
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    inactiveReason = nullableStringAdapter.fromJson(reader)
                }

                15 -> {
                    isSelected = booleanAdapter.fromJson(reader)
                    if (isSelected == null) {
                        throw Util.unexpectedNull("isSelected", "ausgewaehlt", reader)
                    }
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                }

                17 -> {
                    merchantId = nullableStringAdapter.fromJson(reader)
                }

                18 -> {
                    transactionDisplay = nullableStringAdapter.fromJson(reader)
                }

                19 -> {
                    isBalanceQueryable = booleanAdapter.fromJson(reader)
                    if (isBalanceQueryable == null) {
                        throw Util.unexpectedNull(
                            "isBalanceQueryable",
                            "guthabenabfrage_moeglich",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x80000.inv()
                }
            }
        }
        // Consumes the closing brace so the reader is left just past this object for the caller.
        reader.endObject()
        // All parameters with defaults were read, so the primary constructor can be used directly
        if (mask0 == -572483) {
            // -572483 is -1 with bits 1, 6, 10, 11, 12, 13, 15 and 19 cleared (0x8BC42 = 572482),
            // meaning all eight defaulted keys were read. The non-null assertions below therefore
            // hold, because each bit is cleared only after its null check.
            return if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            } else if (title == null) {
                throw Util.missingProperty("title", "titel", reader)
            } else if (amount == null) {
                throw Util.missingProperty("amount", "fixbetrag", reader)
            } else {
                PaymentMethod(
                    id = id,
                    isActive = isActive!!,
                    icon = icon,
                    title = title,
                    text = text,
                    billingType = billingType,
                    type = type as String,
                    amount = amount,
                    currency = currency,
                    paymentInput = paymentInput,
                    isShowSettlement = isShowSettlement!!,
                    clientId = clientId,
                    secret = secret,
                    use3dSecure = use3dSecure!!,
                    inactiveReason = inactiveReason,
                    isSelected = isSelected!!,
                    countryCode = countryCode,
                    merchantId = merchantId,
                    transactionDisplay = transactionDisplay,
                    isBalanceQueryable = isBalanceQueryable!!
                )
            }
        } else {
            // Any missing defaulted key leads here; for example, no secret leaves bit 12 set, so
            // mask0 = -572483 + 4096 = -568387.
            var constructor = constructorRef
            if (constructor == null) {
                // The lookup needs the 20 property types in parameter order, then the Int mask and
                // the marker class, as Kotlin's defaults constructor expects. Primitive types must
                // match exactly or no constructor is found.
                constructor = PaymentMethod::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Double::class.javaPrimitiveType,
                    String::class.java,
                    PaymentInput::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            }
            // Holds the twenty property values, the mask at index 20 and a null marker argument at
            // index 21.
            val arrayOfNulls = arrayOfNulls<Any>(22)
            // The nested lets check the three required properties in the order id, title, amount;
            // the first missing one is reported by the throw that follows its block.
            id?.let {
                arrayOfNulls[0] = it
                arrayOfNulls[1] = isActive
                arrayOfNulls[2] = icon
                title?.let {
                    arrayOfNulls[3] = it
                    arrayOfNulls[4] = text
                    arrayOfNulls[5] = billingType
                    arrayOfNulls[6] = type
                    amount?.let {
                        arrayOfNulls[7] = it
                        arrayOfNulls[8] = currency
                        arrayOfNulls[9] = paymentInput
                        arrayOfNulls[10] = isShowSettlement
                        arrayOfNulls[11] = clientId
                        arrayOfNulls[12] = secret
                        arrayOfNulls[13] = use3dSecure
                        arrayOfNulls[14] = inactiveReason
                        arrayOfNulls[15] = isSelected
                        arrayOfNulls[16] = countryCode
                        arrayOfNulls[17] = merchantId
                        arrayOfNulls[18] = transactionDisplay
                        arrayOfNulls[19] = isBalanceQueryable
                        arrayOfNulls[20] = mask0
                        arrayOfNulls[21] = null
                        // Returns from fromJson straight out of the nested lambdas; the
                        // constructor substitutes defaults for every parameter whose mask bit is
                        // still set.
                        return@fromJson constructor!!.newInstance(*arrayOfNulls)
                    }
                    throw Util.missingProperty("amount", "fixbetrag", reader)
                }
                throw Util.missingProperty("title", "titel", reader)
            }
            throw Util.missingProperty("id", "id", reader)
        }
    }

    /**
     * Writes all twenty properties in a fixed order under the same keys fromJson reads. Optional
     * values go through the nullable adapters, so whether null fields appear depends on the
     * writer's settings.
     */
    fun writePaymentMethod(writer: JsonWriter, value: PaymentMethod?) {
        // A null object is refused rather than written as JSON null; callers needing that must
        // wrap the adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("aktiv")
        booleanAdapter.toJson(writer, value.isActive)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.name("titel")
        stringAdapter.toJson(writer, value.title)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("abrechnungsart")
        nullableStringAdapter.toJson(writer, value.billingType)
        writer.name("typ")
        stringAdapter.toJson(writer, value.type)
        writer.name("fixbetrag")
        doubleAdapter.toJson(writer, value.amount)
        writer.name("waehrung")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.name("eingabe")
        nullablePaymentInputAdapter.toJson(writer, value.paymentInput)
        writer.name("abrechnungsart_anzeigen")
        booleanAdapter.toJson(writer, value.isShowSettlement)
        writer.name("clientid")
        nullableStringAdapter.toJson(writer, value.clientId)
        writer.name("secret")
        nullableStringAdapter.toJson(writer, value.secret)
        writer.name("use_3d_secure")
        booleanAdapter.toJson(writer, value.use3dSecure)
        writer.name("inaktiv_begruendung")
        nullableStringAdapter.toJson(writer, value.inactiveReason)
        writer.name("ausgewaehlt")
        booleanAdapter.toJson(writer, value.isSelected)
        writer.name("country_code")
        nullableStringAdapter.toJson(writer, value.countryCode)
        writer.name("merchant_id")
        nullableStringAdapter.toJson(writer, value.merchantId)
        writer.name("transaktions_anzeige")
        nullableStringAdapter.toJson(writer, value.transactionDisplay)
        writer.name("guthabenabfrage_moeglich")
        booleanAdapter.toJson(writer, value.isBalanceQueryable)
        writer.endObject()
    }

    override fun toString(): String {
        // A fixed label naming only the target type; it never includes field values.
        return "GeneratedJsonAdapter(PaymentMethod)"
    }
}
