package prefs

/**
 * A user's own preferences, as the sign-in screens hand them on.
 */
interface Preferences
