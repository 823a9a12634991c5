package eu.syrelio.features.support

@JvmInline
value class SupportId private constructor(val string: String) {
    /**
     * Repeats the ofString check, so every instance holds a non-blank string.
     */
    init {
        require(!string.isBlank()) { "Support ID string must not be blank" }
    }

    companion object {
        fun ofString(idString: String): SupportId {
            require(!idString.isBlank()) { "The support ID string must not be blank" }
            return SupportId(idString)
        }
    }
}
