/*
 * Error body read from the JSON key error_text. Its httpCode stays 0 until set, and toString shows
 * both values.
 */
package eu.syrelio.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class BackendError(

    @Json(name = "error_text")
    val errorText: String? = null

) : Serializable {

    var httpCode: Int = 0

    override fun toString(): String {
        return "BackendError(errorText=$errorText, httpCode=$httpCode)"
    }

}
