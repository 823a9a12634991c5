/*
 * Turns a two-character string into a canonical uppercase country code value, or reports why it
 * cannot. parseResult is the only validation path and the only caller of the private constructor;
 * parseOrNull and parse map its outcome to null or an IllegalArgumentException. The init block
 * checks the uppercase invariant again, so no instance can hold a lowercase or wrong-length code.
 * Equality and hashing depend only on the stored string.
 */
package app.country

/**
 * An ISO 3166-1 alpha-2 country code.
 *
 * This class ensures that the represented country/area code is canonical, by enforcing that the
 * string representation consists of two ASCII uppercase letters.
 *
 * @constructor
 * @param code Uppercase ISO 3166-1 alpha-2 code
 */
class Alpha2CountryCode private constructor(private val code: String) : CountryCode {

    /**
     * parseResult uppercases its input first, so "de" reaches here as "DE" and passes both checks.
     */
    init {
        require(code.length == 2) {
            "ISO 3166-1 alpha-2 country code string must be exactly two characters long"
        }
        require(code[0].isUpperAsciiLetter() && code[1].isUpperAsciiLetter()) {
            "ISO 3166-1 alpha-2 country code string must be uppercase"
        }
    }

    /**
     * Equality compares only the code string, so parsing "fr" and "FR" yields equal objects.
     */
    override fun equals(other: Any?): Boolean =
            this === other || (other is Alpha2CountryCode && this.code == other.code)

    override fun hashCode(): Int = code.hashCode()

    override fun toString(): String = code

    companion object {

        /**
         * Only the ASCII ranges count, so a letter such as 'é' is rejected even though
         * Char.isLetter would accept it.
         */
        private fun Char.isAsciiLetter(): Boolean = isUpperAsciiLetter() || this in 'a'..'z'
        private fun Char.isUpperAsciiLetter(): Boolean = this in 'A'..'Z'

        /**
         * Length is checked before characters, so "ab1" fails as InvalidLength and never reaches
         * the letter check. Lowercase input is accepted here and normalized before construction.
         */
        fun parseResult(string: String): ParseResult {
            if (string.length != 2) {
                return ParseResult.InvalidLength
            }
            if (!(string[0].isAsciiLetter() && string[1].isAsciiLetter())) {
                return ParseResult.CharactersNotLatinLetters
            }
            return ParseResult.Valid(Alpha2CountryCode(string.uppercase()))
        }

        /**
         * The when is exhaustive over the sealed class, so adding a new ParseResult subtype makes
         * this and parse fail to compile until it is handled.
         */
        fun parseOrNull(string: String): Alpha2CountryCode? =
                when (val result = parseResult(string)) {
                    is ParseResult.Valid -> result.countryCode
                    is ParseResult.InvalidLength -> null
                    is ParseResult.CharactersNotLatinLetters -> null
                }

        fun parse(string: String): Alpha2CountryCode =
                when (val result = parseResult(string)) {
                    is ParseResult.Valid -> result.countryCode
                    is ParseResult.InvalidLength ->
                        throw IllegalArgumentException("ISO 3166-1 alpha-2 country code string must be exactly two characters long")
                    is ParseResult.CharactersNotLatinLetters ->
                        throw IllegalArgumentException("ISO 3166-1 alpha-2 country code string must only consist of latin letters")
                }
    }

    /**
     * Callers can tell the failure reasons apart without catching exceptions.
     */
    sealed class ParseResult {
        data class Valid(val countryCode: Alpha2CountryCode) : ParseResult()
        data object InvalidLength : ParseResult()
        data object CharactersNotLatinLetters : ParseResult()
    }
}
