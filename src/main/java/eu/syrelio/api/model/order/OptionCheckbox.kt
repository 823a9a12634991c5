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
    @Json(name = "id") private val id: String,
    @Json(name = "reload") private val changeRequiresReload: Boolean = false,
    @Json(name = "readonly") private val isReadonly: Boolean = false,
    @Json(name = "pflicht") private val isMandatory: Boolean = false,
    @Json(name = "titel") private val title: String,
    @Json(name = "view") private val view: OptionView = OptionView.DEFAULT,
    @Json(name = "icon") private val icon: String?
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

    override fun getIcon(): String? = icon

    override fun isReadonly(): Boolean = isReadonly

    override fun isChangeRequiresReload(): Boolean = changeRequiresReload

    override fun getId(): String = id

    override fun getTitle(): String = title

    override fun getView(): OptionView = view

    override fun isMandatory(): Boolean = isMandatory

    /**
     * Presence follows the state: an unchecked box counts as having no value. The same flag is
     * passed to the base class as its value.
     */
    override fun hasValue(): Boolean = checked
}
