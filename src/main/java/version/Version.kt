package version

/**
 * A dotted version number such as "12.7.87173". Versions compare part by part from the left; a
 * missing part counts as 0, so "12.7" equals "12.7.0".
 */
class Version private constructor(private val parts: List<Int>) : Comparable<Version> {

    override fun compareTo(other: Version): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val difference = parts.getOrElse(i) { 0 }.compareTo(other.parts.getOrElse(i) { 0 })
            if (difference != 0) {
                return difference
            }
        }
        return 0
    }

    override fun equals(other: Any?): Boolean = other is Version && compareTo(other) == 0

    override fun hashCode(): Int = parts.dropLastWhile { it == 0 }.hashCode()

    override fun toString(): String = parts.joinToString(".")

    companion object {
        /**
         * Null when the text isn't made of non-negative numbers separated by dots.
         */
        fun parse(text: String): Version? {
            val parts = text.trim().split('.').map { it.toIntOrNull()?.takeIf { part -> part >= 0 } ?: return null }
            return Version(parts)
        }
    }
}
