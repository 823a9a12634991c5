package ranges

public abstract class CharProgression
    /**
     * Creates a range progression of [Char]s.
     */
    public constructor (
        start: Char,
        endInclusive: Char,
        /** The step of the progression. */
        private val step: Int
) : Iterable<Char> {
    /**
     * Creates a range progression of [Char] values.
     *
     * @param start the first value in the progression.
     * @param endInclusive the inclusive bound of the progression.
     * @param step the step of the progression.
     */
    init {
        // A zero step would never move past start, so the progression could not end.
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        // Negating Int.MIN_VALUE overflows back to itself, so this one negative step is rejected
        // too.
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    public val first: Char = start

    // The last value actually reached when stepping from start toward endInclusive.
    public val last: Char = progressions.ProgressionUtil.lastIntElement(start.code, endInclusive.code, step).toChar()

    public override fun iterator(): CharIterator = CharProgressionIterator(first, last, step)

    public companion object CharProgressionCompanion
}
