/*
 * One form entry pairing a field id with its value under the JSON keys id and wert. The fixed
 * serialVersionUID keeps the Java serialized form stable.
 */
package eu.syrelio.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class InputFieldValue(

    @Json(name = "id")
    val id: String,

    @Json(name = "wert")
    val value: String

) : Serializable {

    companion object {
        private const val serialVersionUID = 125331161307338829L
    }
}
