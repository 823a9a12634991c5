package app.network

/**
 * Request tag for calls that send the last stored position in MBGPSPOS instead of asking for a
 * fresh fix (LocationHeaderInterceptor).
 */
object SkipLocationTag
