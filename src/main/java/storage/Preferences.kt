package storage

/**
 * A user's preferences, as far as resetting them needs: the stored app token.
 */
interface Preferences {
    var token: String?
}
