package app.logging

/**
 * A destination for the app's remote log: keys describing the session, breadcrumb messages and
 * non-fatal exceptions.
 */
interface LogTree {
    fun setKey(key: String, value: String)

    fun log(message: String)

    fun recordException(ex: Throwable)
}
