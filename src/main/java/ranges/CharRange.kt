/*
 * Closed char range with step one; first and last come from the progression base, and emptiness,
 * membership, equality and hashing use only those bounds.
 */
package ranges

public class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive, 1), ClosedRange<Char> {
    public override val start: Char get() = first
    public override val endInclusive: Char get() = last

    public override fun contains(value: Char): Boolean = first <= value && value <= last

    override fun equals(other: Any?): Boolean =
            other is CharRange && (isEmpty() && other.isEmpty() ||
                    first == other.first && last == other.last)

    /**
     * Empty ranges all hash to -1, since equals treats any two empty ranges as equal.
     */
    override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * first.code + last.code)

    override fun toString(): String = "$first..$last"

    public override fun isEmpty(): Boolean = first > last

    public companion object CharRangeCompanion {
        private val EMPTY = CharRange('\u0001', '\u0000')
    }
}
