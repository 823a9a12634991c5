/*
 * Pairs a Class with an optional value and bases equality and hashing on both, so two queries with
 * equal class and data match as map keys or set entries. The constructor is private, and instances
 * come only from of.
 */
package eu.syrelio.api

import androidx.annotation.Keep

@Keep
class JsonQuery<T> private constructor(
    val clazz: Class<T>,
    val data: T?
) {
    companion object {
        @JvmStatic
        fun <T> of(clazz: Class<T>, data: T?): JsonQuery<T> {
            return JsonQuery(clazz, data)
        }
    }

    override fun hashCode(): Int {
        var result = clazz.hashCode()
        // Null data hashes to 0 through Kotlin's nullable hashCode.
        result = 31 * result + data.hashCode()
        return result
    }

    @Suppress("RedundantIf")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so a subclass instance never equals a JsonQuery.
        if (JsonQuery::class.java != other?.javaClass) return false

        other as JsonQuery<*>

        if (clazz != other.clazz) return false
        if (data != other.data) return false

        return true
    }
}
