package eu.syrelio.api.model

import j7.g_2
import j7.i_2
import java.io.Serializable

@i_2(generateAdapter = true)
class BackendError(

    @g_2(name = "error_text")
    val errorText: String? = null

) : Serializable {

    /**
     * Not read from JSON; it stays 0 unless assigned after parsing.
     */
    var httpCode: Int = 0

    override fun toString(): String {
        return "BackendError(errorText=$errorText, httpCode=$httpCode)"
    }

}
