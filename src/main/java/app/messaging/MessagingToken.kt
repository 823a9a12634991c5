package app.messaging

@JvmInline
value class MessagingToken private constructor(val token: String) {

    init {
        require(token.isNotBlank()) { "Messaging token string must not be blank" }
    }

    override fun toString(): String = token

    companion object Factory {
        fun requireValid(tokenString: String): MessagingToken {
            // Checked before construction so invalid input fails in the factory; init repeats the
            // check for any other construction path.
            require(tokenString.isNotBlank()) { "Messaging token string must not be blank" }
            return MessagingToken(tokenString)
        }

        /**
         * Blank or whitespace-only input gives null instead of throwing.
         */
        fun validOrNull(tokenString: String): MessagingToken? = if (tokenString.isBlank()) null else MessagingToken(tokenString)
    }
}
