package app.locale

/**
 * A user's own preferences, as the per-user component hands them out.
 */
interface Preferences
