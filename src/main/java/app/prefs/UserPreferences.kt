package app.prefs

/**
 * The token the backend gave this user's app, sent with each of the user's requests.
 */
interface UserPreferences {
    var appToken: String?
}
