/*
 * Closed long range with step one; membership, emptiness, equality and hashing compare only the
 * first and last values from the progression base.
 */
package ranges

public class LongRange(
        start: Long,
        endInclusive: Long
) : LongProgression(start, endInclusive, 1), ClosedRange<Long> {
    public override val start: Long get() = first
    public override val endInclusive: Long get() = last

    public override fun contains(value: Long): Boolean = first <= value && value <= last

    public override fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean =
            other is LongRange && (isEmpty() && other.isEmpty() ||
                    first == other.first && last == other.last)

    /**
     * Each bound is folded by xor with its upper 32 bits; 2..5 hashes to 31 * 2 + 5 = 67, and
     * every empty range hashes to -1.
     */
    override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * (first xor (first ushr 32)) + (last xor (last ushr 32))).toInt()

    override fun toString(): String = "$first..$last"

    public companion object LongRangeCompanion {
        private val EMPTY = LongRange(1, 0)
    }
}
