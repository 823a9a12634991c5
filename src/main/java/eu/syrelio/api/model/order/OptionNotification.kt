/*
 * Declares a notification option whose wert, auswahl and shared option fields map to German JSON
 * keys. The superclass ProductOption receives those fields with the fixed second argument
 * Benachrichtigung and with value last. reload, readonly and pflicht default to false, and view
 * defaults to OptionView.DEFAULT.
 */
package eu.syrelio.api.model.order

import app.json.PropertyNames
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The three listed names are the JSON keys of the Boolean flags declared below.
 */
@PropertyNames(propertyNames = ["reload", "readonly", "pflicht"])
@JsonClass(generateAdapter = true)
data class OptionNotification(
    @Json(name = "wert")
    override val value: String,

    @Json(name = "auswahl")
    val notifications: List<NotificationItem>,

    @Json(name = "id")
    override val id: String,

    @Json(name = "reload")
    override val changeRequiresReload: Boolean = false,

    @Json(name = "readonly")
    override val isReadonly: Boolean = false,

    @Json(name = "pflicht")
    override val isMandatory: Boolean = false,

    @Json(name = "titel")
    override val title: String,

    @Json(name = "view")
    override val view: OptionView = OptionView.DEFAULT,

    @Json(name = "icon")
    override val icon: String?
) : ProductOption<String>(id, "Benachrichtigung", changeRequiresReload, isReadonly, isMandatory, title, view, icon, value)
