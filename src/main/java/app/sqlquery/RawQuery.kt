/*
 * Holds a SQL string with optional positional arguments and binds them to a RationaleHelper
 * statement on request, turning each value into the matching bind call. Arguments bind in array
 * order from index 1, and a null array binds nothing.
 */
package app.sqlquery

class RawQuery @JvmOverloads constructor(
    private val query: String,
    private val args: Array<out Any?>? = null
) : SqlQuery {

    override fun bindTo(statement: RationaleHelper) {
        bindAll(statement, args)
    }

    override fun getSql(): String {
        return query
    }

    companion object ArgBinder {
        private fun bindValue(
            statement: RationaleHelper,
            index: Int,
            value: Any?
        ) {
            // Floats widen to double, the other integer types to long and Boolean to 1 or 0; any
            // other type throws IllegalArgumentException. For example, true at index 2 becomes
            // bindLong(2, 1).
            when (value) {
                null -> { statement.bindNull(index) }
                is ByteArray -> { statement.bindBlob(index, value) }
                is Float -> { statement.bindDouble(index, value.toDouble()) }
                is Double -> { statement.bindDouble(index, value) }
                is Long -> { statement.bindLong(index, value) }
                is Int -> { statement.bindLong(index, value.toLong()) }
                is Short -> { statement.bindLong(index, value.toLong()) }
                is Byte -> { statement.bindLong(index, value.toLong()) }
                is String -> { statement.bindString(index, value) }
                is Boolean -> { statement.bindLong(index, (if (value) 1 else 0).toLong()) }
                else -> throw IllegalArgumentException("Cannot bind $value at index $index " +
                        "Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String")
            }
        }

        fun bindAll(
            statement: RationaleHelper,
            args: Array<out Any?>?
        ) {
            args?.forEachIndexed { i, arg ->
                bindValue(statement, i + 1 /* 1-based */, arg)
            }
        }
    }
}
