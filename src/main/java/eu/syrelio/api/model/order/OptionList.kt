/*
 * Describes a product option offering choices from choiceList, single or multiple per
 * multiChoiceMode, read from JSON with German keys. Its current selection is a list of strings
 * passed to ProductOption as the value under the type "Liste".
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.json.PropertyNames

@PropertyNames(propertyNames = ["reload", "readonly", "pflicht"])
@JsonClass(generateAdapter = true)
data class OptionList(
    @Json(name = "darstellung") val displayType: String,
    @Json(name = "auswahl") val choiceList: List<ListChoice>,
    @Json(name = "wert") @SplitByPipes override val value: List<String>,
    @Json(name = "mehrfach_auswahl") val multiChoiceMode: Boolean,
    @Json(name = "id") override val id: String,
    @Json(name = "reload") override val changeRequiresReload: Boolean = false,
    @Json(name = "readonly") override val isReadonly: Boolean = false,
    @Json(name = "pflicht") override val isMandatory: Boolean = false,
    @Json(name = "titel") override val title: String,
    @Json(name = "view") override val view: OptionView = OptionView.DEFAULT,
    @Json(name = "icon") override val icon: String?
) : ProductOption<List<String>>(
    id,
    "Liste",
    changeRequiresReload,
    isReadonly,
    isMandatory,
    title,
    view, icon,
    value
) {
    /**
     * Counts as set only when the list is non-empty and its first entry holds non-whitespace text;
     * later entries are not checked, so ["", "a"] gives false and [" x"] gives true.
     */
    override fun hasValue(): Boolean {
        return value.isNotEmpty() && !value.first().isBlank()
    }
}
