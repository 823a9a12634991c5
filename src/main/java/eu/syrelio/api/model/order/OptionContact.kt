package eu.syrelio.api.model.order

import app.json.PropertyNames

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Names only the JSON keys of the three defaulted flags.
 */
@PropertyNames(propertyNames = ["reload", "readonly", "pflicht"])
@JsonClass(generateAdapter = true)
/**
 * Contact details.
 *
 * @param phoneDriver Driver phone number.
 * @param phoneHeadquarter Headquarter phone number.
 * @param isMessageAvailable A boolean value indicating whether messages are available.
 * @param messageSuggestions List of suggested messages.
 * @param hasFreeText Indicates whether free text can be entered.
 * @param id Unique id for this option.
 * @param changeRequiresReload Indicates whether changing this option requires a reload.
 * @param isReadonly Readonly fields cannot be modified.
 * @param isMandatory Indicates whether this option is mandatory.
 * @param title Title of the option ready to be displayed.
 * @param view Visual representation to use for this option.
 * @param icon Optional icon name.
 */
data class OptionContact(
        @Json(name = "telefon_fahrer") val phoneDriver: String,
        @Json(name = "telefon_zentrale") val phoneHeadquarter: String,
        @Json(name = "nachricht") val isMessageAvailable: Boolean,
        @Json(name = "vordefinierte_nachrichten") val messageSuggestions: List<ContactMessage>,
        @Json(name = "freitext_eingabe") val hasFreeText: Boolean?,
        @Json(name = "id") override val id: String,
        @Json(name = "reload") override val changeRequiresReload: Boolean = false,
        @Json(name = "readonly") override val isReadonly: Boolean = false,
        @Json(name = "pflicht") override val isMandatory: Boolean = false,
        @Json(name = "titel") override val title: String,
        @Json(name = "view") override val view: OptionView = OptionView.DEFAULT,
        @Json(name = "icon") override val icon: String?
) : ProductOption<Unit>(
        id,
        "Kontakt",
        changeRequiresReload,
        isReadonly,
        isMandatory,
        title,
        view,
        icon,
        null
)

/*
 * This option carries no value: the base class gets null and the type parameter is Unit. Data
 * class equality covers every constructor property. Two contacts that differ only in title, view
 * or message suggestions are therefore not equal.
 */
