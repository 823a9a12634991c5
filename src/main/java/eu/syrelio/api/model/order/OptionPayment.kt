/*
 * Declares the payment product option, a ProductOption<OptionPaymentValue> with the fixed type
 * "Payment". It adds an optional text and a list of payment methods read from "zahlungsmittel".
 * Its value comes from the "wert" key and is passed straight to the parent constructor.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.json.PropertyNames

/**
 * Besides id and title, both value and paymentMethodList are required, because they are non-null
 * and have no default. text and icon are nullable but have no default. The flags default to false
 * and view defaults to OptionView.DEFAULT.
 */
@JsonClass(generateAdapter = true)
@PropertyNames(propertyNames = ["reload", "readonly", "pflicht"])
data class OptionPayment(

        @Json(name = "text") val text: String?,
        @Json(name = "zahlungsmittel") val paymentMethodList: List<PaymentMethod>,

        @Json(name = "wert") override val value: OptionPaymentValue,
        @Json(name = "id") override val id: String,
        @Json(name = "reload") override val changeRequiresReload: Boolean = false,
        @Json(name = "readonly") override val isReadonly: Boolean = false,
        @Json(name = "pflicht") override val isMandatory: Boolean = false,

        @Json(name = "titel") override val title: String,
        @Json(name = "view") override val view: OptionView = OptionView.DEFAULT,
        @Json(name = "icon") override val icon: String?) :

        ProductOption<OptionPaymentValue>(id = id,
                type = "Payment",
                changeRequiresReload = changeRequiresReload,
                isReadonly = isReadonly,
                isMandatory = isMandatory,
                title = title,
                view = view,
                icon = icon,
                value = value)
