package eu.syrelio.api.model

import j7.g_2
import j7.i_2
import java.io.Serializable

@i_2(generateAdapter = true)
data class PaymentRequestInput(

    @g_2(name = "feldliste")
    val fieldList: List<InputFieldValue>

) : Serializable {

    companion object {
        /**
         * Fixed so stored serialized forms stay readable; changing it breaks deserializing them.
         */
        private const val serialVersionUID = 5582252460590991173L
    }

}
