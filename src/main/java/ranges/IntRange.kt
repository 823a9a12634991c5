/*
 * Closed int range with step one; first and last come from the progression base, and membership,
 * emptiness, equality and hashing use only those bounds.
 */
package ranges

public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {
    public override val start: Int get() = first
    public override val endInclusive: Int get() = last

    public override fun contains(value: Int): Boolean = first <= value && value <= last

    public override fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean =
            other is IntRange && (isEmpty() && other.isEmpty() ||
                    first == other.first && last == other.last)

    /**
     * Every empty range hashes to -1 to agree with equals; for 2..5 the hash is 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * first + last)

    override fun toString(): String = "$first..$last"

    public companion object IntRangeCompanion {
        private val EMPTY = IntRange(1, 0)

        public val empty: IntRange get() = EMPTY
    }
}
