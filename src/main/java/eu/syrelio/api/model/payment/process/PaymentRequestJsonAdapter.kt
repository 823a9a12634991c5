/*
 * Converts PaymentRequest objects to and from JSON objects, using one field adapter per property
 * obtained once from the given Moshi. toJson forwards to writePaymentRequest, which emits the five
 * keys in a fixed order. fromJson accepts the keys in any order and records in a bitmask which
 * ones it read. When all five were read it calls the primary constructor; otherwise it reflects on
 * Kotlin's synthetic defaults constructor, caches it in constructorRef, and lets the absent fields
 * take their defaults.
 */
package eu.syrelio.api.model.payment.process

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentRequest>() {
    /**
     * selectName in fromJson returns each name's position in this list, and the when branches and
     * mask bits depend on that order.
     */
    private val options = JsonReader.Options.of(
        "payment_process_id",
        "trinkgeld_betrag",
        "gesamt_betrag",
        "zahlungsmittelliste",
        "browser"
    )

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "processID")

    private val doubleAdapter = moshi.adapter<Double>(Double::class.javaPrimitiveType!!, emptySet(), "tipAmount")

    private val listOfPaymentRequestPaymentMethodAdapter = moshi.adapter<List<PaymentRequestPaymentMethod>>(
        Types.newParameterizedType(List::class.java, PaymentRequestPaymentMethod::class.java),
        emptySet(),
        "paymentMethods"
    )

    private val nullableBrowserInfoAdapter = moshi.adapter<BrowserInfo?>(BrowserInfo::class.java, emptySet(), "browserInfo")

    /**
     * Resolved on first use of the reflective path and then reused; volatile so other threads see
     * the stored value, and a race on first use only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentRequest>? = null

    /**
     * 36 is the exact length of GeneratedJsonAdapter(PaymentRequest).
     */
    override fun toString() = buildString(36) {
        append("GeneratedJsonAdapter(").append("PaymentRequest").append(')')
    }

    /**
     * Every key is named even when its value is null; Moshi's writer drops such pairs unless it
     * serializes nulls. A null request is rejected because this adapter is not null-safe by
     * itself.
     */
    fun writePaymentRequest(writer: JsonWriter, request: PaymentRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_process_id")
        nullableStringAdapter.toJson(writer, request.processID)
        writer.name("trinkgeld_betrag")
        doubleAdapter.toJson(writer, request.tipAmount)
        writer.name("gesamt_betrag")
        doubleAdapter.toJson(writer, request.fullAmount)
        writer.name("zahlungsmittelliste")
        listOfPaymentRequestPaymentMethodAdapter.toJson(writer, request.paymentMethods)
        writer.name("browser")
        nullableBrowserInfoAdapter.toJson(writer, request.browserInfo)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PaymentRequest {
        var processID: String? = null
        // The amounts start at 0.0 rather than null because the reflective constructor takes
        // primitive doubles and cannot be passed null for them; when a key is absent its bit stays
        // set and the synthetic constructor uses its default instead.
        var tipAmount: Double? = 0.0
        var fullAmount: Double? = 0.0
        var paymentMethods: List<PaymentRequestPaymentMethod>? = null
        var browserInfo: BrowserInfo? = null
        // A cleared bit marks a parameter that was read; set bits keep their default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    processID = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    // An explicit JSON null for either amount throws here instead of falling back
                    // to 0.0.
                    tipAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tipAmount", "trinkgeld_betrag", reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    fullAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullAmount", "gesamt_betrag", reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    paymentMethods = listOfPaymentRequestPaymentMethodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethods", "zahlungsmittelliste", reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    browserInfo = nullableBrowserInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFE0 has the low five bits cleared, so every key was read. Example: a body with
        // only payment_process_id and zahlungsmittelliste leaves mask0 at 0xFFFFFFF6, so bits 1, 2
        // and 4 stay set and the reflective path runs.
        if (mask0 == 0xFFFFFFE0.toInt()) {
            return PaymentRequest(
                processID = processID,
                tipAmount = tipAmount!!,
                fullAmount = fullAmount!!,
                paymentMethods = paymentMethods as List<PaymentRequestPaymentMethod>,
                browserInfo = browserInfo
            )
        } else {
            // The synthetic constructor takes the declared parameters followed by the int mask and
            // a marker, which is passed as null.
            val localConstructor = this.constructorRef ?: PaymentRequest::class.java.getDeclaredConstructor(String::class.java, Double::class.javaPrimitiveType!!, Double::class.javaPrimitiveType!!, List::class.java, BrowserInfo::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(processID, tipAmount, fullAmount, paymentMethods, browserInfo, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PaymentRequest?) {
        writePaymentRequest(writer, value)
    }
}
