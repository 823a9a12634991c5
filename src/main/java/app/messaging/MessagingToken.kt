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

        /** For Java callers (the token cache's converters): the valid token's string. */
        @JvmName("ofString")
        fun ofString(tokenString: String): MessagingToken = requireValid(tokenString)

        /** For Java callers: a token string wrapped as a MessagingToken object. */
        @JvmStatic
        fun boxImpl(tokenString: String): Any = MessagingToken(tokenString)

        /** For Java callers: the string form of a token string, as [toString] gives it. */
        @JvmStatic
        fun toStringImpl(tokenString: String): String = MessagingToken(tokenString).toString()

        /** For Java callers: whether two token strings stand for the same token. */
        @JvmStatic
        fun areEqual(first: String, second: String): Boolean = MessagingToken(first) == MessagingToken(second)

        /** For Java callers: the string the backend takes for a token string. */
        @JvmStatic
        fun stringOf(tokenString: String): String = MessagingToken(tokenString).token

        /** For Java callers: a valid token string as a MessagingToken object (to be cached). */
        @JvmStatic
        fun create(tokenString: String): Any = requireValid(tokenString)
    }
}
