package app.network

import eu.syrelio.api.client.taxibackend.RetrofitException
import eu.syrelio.api.model.BackendError
import retrofit2.HttpException

/**
 * Gets the backend's error (error text and HTTP status) out of a failed call, for showing it to
 * the user. Null means the failure carries none (no answer, or not a backend call).
 */
object BackendErrorMapper {

    /**
     * The error of a failed backend call as RetrofitErrorHandlerFactory delivers it.
     */
    @JvmStatic
    fun toBackendError(throwable: Throwable?): BackendError? =
        (throwable as? RetrofitException)?.backendError

    /**
     * Like [toBackendError], but also looks through the causes (the error may arrive wrapped, e.g.
     * by a cache fallback), and a bare HttpException gives an error holding just its status.
     */
    @JvmStatic
    fun extractBackendError(throwable: Throwable?): BackendError? {
        var current = throwable
        // Bounded walk: a cause chain may loop back on itself.
        var depth = 0
        while (current != null && depth < MAX_CAUSE_DEPTH) {
            when (current) {
                is RetrofitException -> if (current.backendError != null) return current.backendError
                is HttpException -> return BackendError().apply { httpCode = current.code() }
            }
            if (current.cause === current) break
            current = current.cause
            depth++
        }
        return null
    }

    private const val MAX_CAUSE_DEPTH = 16
}

/**
 * The backend's error carried by this failure, if any (see BackendErrorMapper.toBackendError).
 */
fun Throwable.toBackendError(): BackendError? = BackendErrorMapper.toBackendError(this)
