package eu.syrelio.api.model

import j7.g_2
import j7.i_2
import java.io.Serializable

@i_2(generateAdapter = true)
data class InputFieldValue(

    @g_2(name = "id")
    val id: String,

    @g_2(name = "wert")
    val value: String

) : Serializable {

    companion object {
        /**
         * Fixed so stored serialized forms stay readable; changing it breaks deserializing them.
         */
        private const val serialVersionUID = 125331161307338829L
    }
}
