/*
 * Describes a product option whose value under the wert key is SyvaNoData, with Moshi generating
 * its JSON adapter. The constructor passes every field up to ProductOption, together with the
 * fixed label "Stammfahrer".
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.json.PropertyNames

/**
 * Lists the JSON keys of the three Boolean properties that default to false.
 */
@PropertyNames(propertyNames = ["reload", "readonly", "pflicht"])
@JsonClass(generateAdapter = true)
data class OptionSyvaNo(
  @Json(name = "wert")
  val syvaNo: SyvaNoData,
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
) : ProductOption<SyvaNoData>(id, "Stammfahrer", changeRequiresReload,
    isReadonly, isMandatory, title, view, icon, syvaNo)
