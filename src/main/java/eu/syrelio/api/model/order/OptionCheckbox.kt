package eu.syrelio.api.model.order

import app.json.PropertyNames

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@PropertyNames(propertyNames = ["reload", "readonly", "pflicht"])
@JsonClass(generateAdapter = true)
/**
 * Boolean field option element.
 *
 * @param checked Value of the checkbox.
 * @param id Unique id for this option.
 * @param changeRequiresReload Indicates whether changing this option requires a reload.
 * @param isReadonly Readonly fields cannot be modified.
 * @param isMandatory Indicates whether this option is mandatory.
 * @param title Title of the option ready to be displayed.
 * @param view Visual representation to use for this option.
 * @param icon Optional icon name.
 */
data class OptionCheckbox(
    @Json(name = "wert") val checked: Boolean,
    @Json(name = "id") override val id: String,
    @Json(name = "reload") override val changeRequiresReload: Boolean = false,
    @Json(name = "readonly") override val isReadonly: Boolean = false,
    @Json(name = "pflicht") override val isMandatory: Boolean = false,
    @Json(name = "titel") override val title: String,
    @Json(name = "view") override val view: OptionView = OptionView.DEFAULT,
    @Json(name = "icon") override val icon: String?
) : ProductOption<Boolean>(
    id,
    "Checkbox",
    changeRequiresReload,
    isReadonly,
    isMandatory,
    title,
    view,
    icon,
    checked
) {
    /**
     * Presence follows the state: an unchecked box counts as having no value. The same flag is
     * passed to the base class as its value.
     */
    override fun hasValue(): Boolean = checked
}
