package prefs

/**
 * A signed-in user's session: the name of the session value and the value itself.
 */
interface Session {
    var key: String?

    var value: String?
}
