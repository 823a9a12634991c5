package eu.syrelio.api.client.taxibackend

import eu.syrelio.api.model.BackendError

/**
 * A failed backend call as RetrofitErrorHandlerFactory reports it.
 *
 * - [Kind.HTTP]: the backend answered with a non-2xx status; [cause] is the retrofit2.HttpException
 *   and [backendError] holds the parsed error body (an empty one when the body could not be read),
 *   its httpCode set to the status.
 * - [Kind.NETWORK]: the request did not get an answer (I/O failure); no backendError.
 * - [Kind.UNEXPECTED]: anything else, such as an answer that could not be converted.
 */
class RetrofitException(
    message: String?,
    cause: Throwable?,
    val kind: Kind,
    val backendError: BackendError?
) : RuntimeException(message, cause) {

    enum class Kind {
        NETWORK,
        HTTP,
        UNEXPECTED
    }

    override fun toString(): String = "RetrofitException(kind=$kind, backendError=$backendError, cause=$cause)"

    companion object {

        @JvmStatic
        fun httpError(message: String?, cause: Throwable, backendError: BackendError): RetrofitException =
            RetrofitException(message, cause, Kind.HTTP, backendError)

        @JvmStatic
        fun networkError(cause: Throwable): RetrofitException =
            RetrofitException(cause.message, cause, Kind.NETWORK, null)

        @JvmStatic
        fun unexpectedError(cause: Throwable): RetrofitException =
            RetrofitException(cause.message, cause, Kind.UNEXPECTED, null)
    }
}
