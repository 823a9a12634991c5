package logs

import app.log.Logger
import app.logging.LogTree
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's remote log: passes keys, breadcrumbs and non-fatal exceptions to every added
 * [LogTree]. Messages also go to the local [Logger].
 */
object AppLogger {
    private val trees = CopyOnWriteArrayList<LogTree>()

    @JvmStatic
    fun addTree(tree: LogTree) {
        trees.add(tree)
    }

    @JvmStatic
    fun setKey(key: String, value: String) {
        trees.forEach { it.setKey(key, value) }
    }

    @JvmStatic
    fun log(message: String) {
        Logger.debug(message)
        trees.forEach { it.log(message) }
    }

    @JvmStatic
    fun recordException(throwable: Throwable) {
        Logger.logThrowable(throwable)
        trees.forEach { it.recordException(throwable) }
    }

    /** Same as [log]. */
    @JvmStatic
    fun logMessage(message: String) = log(message)

    /** Same as [recordException]. */
    @JvmStatic
    fun logThrowable(throwable: Throwable) = recordException(throwable)

    /** Same as [recordException]. */
    @JvmStatic
    fun logException(throwable: Throwable) = recordException(throwable)

    /** Same as [recordException]. */
    @JvmStatic
    fun logError(throwable: Throwable) = recordException(throwable)

    /** A local debug message; it doesn't reach the trees. */
    @JvmStatic
    fun debug(message: String) {
        Logger.debug(message)
    }
}
