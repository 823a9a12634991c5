package progressions

/**
 * The last element a progression reaches when it steps from start toward end; ranges/ uses it so
 * that [start, end] with a step that overshoots end still stops on a reachable value.
 */
object ProgressionUtil {
    // Non-negative remainder, so -1 mod 5 is 4.
    private fun mod(a: Int, b: Int): Int {
        val mod = a % b
        return if (mod >= 0) mod else mod + b
    }

    private fun mod(a: Long, b: Long): Long {
        val mod = a % b
        return if (mod >= 0) mod else mod + b
    }

    // (a - b) mod c, computed without overflowing a - b.
    private fun differenceModulo(a: Int, b: Int, c: Int): Int = mod(mod(a, c) - mod(b, c), c)

    private fun differenceModulo(a: Long, b: Long, c: Long): Long = mod(mod(a, c) - mod(b, c), c)

    /**
     * For example start 1, end 10, step 4 gives 9; an empty progression (start past end in the
     * step's direction) gives end.
     */
    @JvmStatic
    fun lastIntElement(start: Int, end: Int, step: Int): Int = when {
        step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
        step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
        else -> throw IllegalArgumentException("Step is zero.")
    }

    @JvmStatic
    fun lastLongElement(start: Long, end: Long, step: Long): Long = when {
        step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
        step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
        else -> throw IllegalArgumentException("Step is zero.")
    }
}
