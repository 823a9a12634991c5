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

        /** The id string when it can be a support id (ofString accepts it), else null. */
        fun validate(idString: String): String? =
            if (idString.isBlank()) null else idString
    }
}
