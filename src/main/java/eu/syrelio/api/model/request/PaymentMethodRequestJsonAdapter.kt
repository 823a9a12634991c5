/*
 * Converts PaymentMethodRequest to and from JSON, using adapters fetched once from the given
 * Moshi. toJson delegates to writePaymentMethodRequest, which emits all six keys in a fixed order.
 * fromJson reads the keys in any order and throws when the required paymentmethodtype_id is
 * missing or null. It tracks the five optional keys in a bitmask. If all five are present it calls
 * the constructor directly; otherwise it uses the cached synthetic defaults constructor, so
 * missing fields get defaults such as MANUAL for anlage.
 */
package eu.syrelio.api.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import eu.syrelio.api.model.PaymentRequestInput
import java.lang.reflect.Constructor

class PaymentMethodRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMethodRequest>() {
    /**
     * selectName returns the matched name's index here; the branch for index n clears mask bit n,
     * so the order must stay aligned with fromJson.
     */
    private val options = JsonReader.Options.of(
        "paymentmethodtype_id",
        "qrcode",
        "authorizationkey",
        "eingabe",
        "abrechnungsart",
        "anlage"
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "paymentMethodTypeID")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "qrCode")

    private val nullablePaymentRequestInputAdapter = moshi.adapter<PaymentRequestInput?>(
        PaymentRequestInput::class.java,
        emptySet(),
        "paymentInput"
    )

    private val paymentMethodCreationAdapter = moshi.adapter<PaymentMethodCreation>(
        PaymentMethodCreation::class.java,
        emptySet(),
        "creationMethod"
    )

    /**
     * Cached reflective constructor; volatile so other threads see it once it is stored, and a
     * race on first use only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentMethodRequest>? = null

    /**
     * 42 is the exact length of GeneratedJsonAdapter(PaymentMethodRequest).
     */
    override fun toString() = buildString(42) {
        append("GeneratedJsonAdapter(").append("PaymentMethodRequest").append(')')
    }

    /**
     * Null optional values are still named here; Moshi's writer omits them unless it serializes
     * nulls.
     */
    fun writePaymentMethodRequest(writer: JsonWriter, request: PaymentMethodRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentmethodtype_id")
        stringAdapter.toJson(writer, request.paymentMethodTypeID)
        writer.name("qrcode")
        nullableStringAdapter.toJson(writer, request.qrCode)
        writer.name("authorizationkey")
        nullableStringAdapter.toJson(writer, request.authCode)
        writer.name("eingabe")
        nullablePaymentRequestInputAdapter.toJson(writer, request.paymentInput)
        writer.name("abrechnungsart")
        nullableStringAdapter.toJson(writer, request.settlementTypeID)
        writer.name("anlage")
        paymentMethodCreationAdapter.toJson(writer, request.creationMethod)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PaymentMethodRequest {
        var paymentMethodTypeID: String? = null
        var qrCode: String? = null
        var authCode: String? = null
        var paymentInput: PaymentRequestInput? = null
        var settlementTypeID: String? = null
        // Stays null until it is read; the direct path casts it, and that path runs only when the
        // anlage bit was cleared.
        var creationMethod: PaymentMethodCreation? = null
        // A cleared bit marks a parameter that was read; set bits keep their default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The required field never touches the mask, so bit 0 stays set; both branches
                // catch its absence through missingProperty.
                0 -> paymentMethodTypeID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethodTypeID", "paymentmethodtype_id", reader)
                1 -> {
                    qrCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    authCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    paymentInput = nullablePaymentRequestInputAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    settlementTypeID = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    // A JSON null for anlage throws here instead of falling back to MANUAL.
                    creationMethod = paymentMethodCreationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creationMethod", "anlage", reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFC1 has bits 1 to 5 cleared and bit 0 set, so it matches only when all five
        // optional keys appeared. Example: a body with just paymentmethodtype_id and qrcode leaves
        // mask0 at 0xFFFFFFFD (only bit 1 cleared), so the reflective constructor gives null to
        // the other optionals and MANUAL to anlage.
        if (mask0 == 0xFFFFFFC1.toInt()) {
            return PaymentMethodRequest(
                paymentMethodTypeID = paymentMethodTypeID ?: throw Util.missingProperty("paymentMethodTypeID", "paymentmethodtype_id", reader),
                qrCode = qrCode,
                authCode = authCode,
                paymentInput = paymentInput,
                settlementTypeID = settlementTypeID,
                creationMethod = creationMethod as PaymentMethodCreation
            )
        } else {
            // The synthetic constructor's signature is the six declared parameter types, then the
            // int mask, then the marker type; the marker argument is passed as null.
            val localConstructor = this.constructorRef
                ?: PaymentMethodRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    PaymentRequestInput::class.java,
                    String::class.java,
                    PaymentMethodCreation::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                paymentMethodTypeID ?: throw Util.missingProperty("paymentMethodTypeID", "paymentmethodtype_id", reader),
                qrCode,
                authCode,
                paymentInput,
                settlementTypeID,
                creationMethod,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PaymentMethodRequest?) {
        writePaymentMethodRequest(writer, value)
    }
}
