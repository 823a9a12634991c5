/*
 * Data model for a list option whose selection may carry typed input; Moshi builds its JSON
 * adapter from these annotations, and the superclass receives the shared fields plus the fixed
 * type tag "ListeMitTextfeld".
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.json.PropertyNames

/**
 * The listed keys are exactly the three boolean properties that default to false; view has a
 * default too but is not listed.
 */
@PropertyNames(propertyNames = ["reload", "readonly", "pflicht"])
@JsonClass(generateAdapter = true)
data class OptionListWithInput(
    @Json(name = "darstellung")
    val displayType: String,
    @Json(name = "auswahl")
    val choiceList: List<ListChoiceWithInput>,
    @Json(name = "wert")
    override val value: SelectionWithInput?,
    @Json(name = "placeholder_textfeld")
    val inputPlaceholder: String,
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
) : ProductOption<SelectionWithInput>(
    id,
    "ListeMitTextfeld",
    changeRequiresReload,
    isReadonly,
    isMandatory,
    title,
    view,
    icon,
    value
)
