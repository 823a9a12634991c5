/*
 * Carries the entered form values under the JSON key feldliste. Serializing it needs the list and
 * each InputFieldValue to be serializable.
 */
package eu.syrelio.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PaymentRequestInput(

    @Json(name = "feldliste")
    val fieldList: List<InputFieldValue>

) : Serializable {

    companion object {
        private const val serialVersionUID = 5582252460590991173L
    }

}
