package presenter

/**
 * Null-safe list checks for Java-style callers.
 */
object ListUtils {
    @JvmStatic
    fun isEmpty(list: List<*>?): Boolean = list == null || list.isEmpty()
}
