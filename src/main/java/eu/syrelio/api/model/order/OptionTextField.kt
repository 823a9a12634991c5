/*
 * Describes a text-input product option whose JSON keys are mapped through Moshi annotations, with
 * a generated adapter building instances. The reload, readonly and pflicht flags default to false
 * and view defaults to OptionView.DEFAULT when absent. The entered text is passed to ProductOption
 * as its value, along with a fixed type literal. Equality and hashing are written out explicitly
 * over the same twelve constructor properties.
 */
package eu.syrelio.api.model.order

import app.json.PropertyNames
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@PropertyNames(propertyNames = ["reload", "readonly", "pflicht"])
data class OptionTextField(
        @Json(name = "wert") override val value: String,
        @Json(name = "min") val min: Int,
        @Json(name = "max") val max: Int,
        @Json(name = "eingabe_typ") val inputType: TextInputType,
        @Json(name = "platzhalter") val placeholder: String?,
        @Json(name = "id") override val id: String,
        @Json(name = "reload") override val changeRequiresReload: Boolean = false,
        @Json(name = "readonly") override val isReadonly: Boolean = false,
        @Json(name = "pflicht") override val isMandatory: Boolean = false,
        @Json(name = "titel") override val title: String,
        @Json(name = "view") override val view: OptionView = OptionView.DEFAULT,
        @Json(name = "icon") override val icon: String?
) : ProductOption<String>(id, "Textfeld", changeRequiresReload, isReadonly, isMandatory, title, view, icon, value) {

    /**
     * A value made only of whitespace, such as "  ", counts as no value, as does an empty string.
     */
    override fun hasValue(): Boolean = value.isBlank().not()

    /**
     * Combines every field with the usual 31 multiplier; a null placeholder or icon contributes 0,
     * so objects that are equal under equals always hash alike.
     */
    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + min.hashCode()
        result = 31 * result + max.hashCode()
        result = 31 * result + inputType.hashCode()
        result = 31 * result + (placeholder?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        result = 31 * result + changeRequiresReload.hashCode()
        result = 31 * result + isReadonly.hashCode()
        result = 31 * result + isMandatory.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + view.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The type check compares only against OptionTextField, so an instance of another
        // ProductOption subclass is never equal even if the shared fields match.
        if (other !is OptionTextField) return false

        if (value != other.value) return false
        if (min != other.min) return false
        if (max != other.max) return false
        if (inputType != other.inputType) return false
        if (placeholder != other.placeholder) return false
        if (id != other.id) return false
        if (changeRequiresReload != other.changeRequiresReload) return false
        if (isReadonly != other.isReadonly) return false
        if (isMandatory != other.isMandatory) return false
        if (title != other.title) return false
        if (view != other.view) return false
        if (icon != other.icon) return false

        return true
    }
}
