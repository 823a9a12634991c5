package app.network

/**
 * Request tag for calls whose answer may be 204 No Content. NoContentInterceptor turns a 204 on a
 * tagged request into NoContentException, so the caller falls back to its cache; untagged 204s
 * pass through.
 */
object PossibleNoContentTag
