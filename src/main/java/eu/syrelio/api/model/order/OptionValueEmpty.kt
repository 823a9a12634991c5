/*
 * Holds an option entry with only an id and a type, serialized under the keys id and typ. Equality
 * and hashing compare the exact runtime class plus both fields, so a subclass instance never
 * equals a plain one here.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class OptionValueEmpty(@Json(name = "id") override val id: String,
                            @Json(name = "typ") override val type: String)
    : OptionValue(id, type) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OptionValueEmpty

        if (id != other.id) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}
