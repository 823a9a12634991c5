package app.country

/**
 * A UN M49 country/area code.
 *
 * This class ensures that the represented country/area code is canonical, by enforcing that the
 * numerical part uses exactly three decimal digits, and that the representation has no leading
 * whitespace.
 *
 * @constructor
 * @param code Number in the range of 1–999
 */
class M49CountryCode private constructor(private val code: Int) : CountryCode {

    init {
        require(code in 1..999) {
            "UN M49 country/area code must be in the range of 1–999"
        }
    }

    override fun equals(other: Any?): Boolean = this === other || (other is M49CountryCode && this.code == other.code)

    override fun hashCode(): Int = code.hashCode()

    /**
     * Pads to three digits: 4 becomes "004".
     */
    override fun toString(): String = code.toString().padStart(3, '0')

    companion object {

        // Returns null instead of throwing; "4" and "004" give equal codes, while "0", "1000",
        // text with spaces and non-numbers give null.
        fun parse(string: String): M49CountryCode? {
            val number = string.toIntOrNull()
            return if (number != null && number in 1..999) M49CountryCode(number)
                   else null
        }
    }
}
