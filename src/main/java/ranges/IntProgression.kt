package ranges

public abstract class IntProgression
    /**
     * Creates a range progression of [Int] values.
     *
     * @param start the first value in the progression.
     * @param endInclusive the inclusive bound of the progression.
     * @param step the step of the progression.
     */
    public constructor(
        start: Int,
        endInclusive: Int,
        /** The step of the progression. */
        private val step: Int
) : Iterable<Int> {
    init {
        // A zero step would never move past start, so the progression could not end.
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        // Negating Int.MIN_VALUE overflows back to itself, so this one negative step is rejected
        // too.
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    public val first: Int = start

    // The last value actually reached when stepping from start toward endInclusive.
    public val last: Int = progressions.ProgressionUtil.lastIntElement(start, endInclusive, step)

    public override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)

    public companion object IntProgressionCompanion
}
