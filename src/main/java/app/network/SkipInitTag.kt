package app.network

/**
 * Request tag for calls that must not run the init-call housekeeping of InitCallInterceptor, such
 * as the init call itself.
 */
object SkipInitTag
