package ranges

public abstract class LongProgression
        /**
         * Creates a range progression of [Long] values.
         *
         * @param start the first value in the progression.
         * @param endInclusive the inclusive bound of the progression.
         * @param step the step of the progression.
         */
    public constructor(
        start: Long,
        endInclusive: Long,
        /** The step of the progression. */
        private val step: Long
) : Iterable<Long> {
    init {
        // A zero step would never move past start, so the progression could not end.
        if (step == 0L) throw IllegalArgumentException("Step must be non-zero.")
        // Negating Long.MIN_VALUE overflows back to itself, so this one negative step is rejected
        // too.
        if (step == Long.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.")
    }

    public val first: Long = start

    // The last value actually reached when stepping from start toward endInclusive.
    public val last: Long = progressions.ProgressionUtil.lastLongElement(start, endInclusive, step)

    public override fun iterator(): LongIterator = LongProgressionIterator(first, last, step)

    public companion object LongProgressionCompanion
}
