package base

import app.log.Logger
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import logs.AppLogger
import java.io.IOException
import java.io.InterruptedIOException

/**
 * Receives the errors RxJava can't deliver, e.g. a failed request whose subscriber was already
 * disposed. Network failures and interruptions of cancelled work are expected then and only
 * logged; anything else is recorded as a non-fatal exception.
 */
class RxErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        val cause = if (error is UndeliverableException && error.cause != null) error.cause!! else error
        when (cause) {
            is InterruptedIOException, is InterruptedException, is IOException ->
                Logger.debug("Undeliverable %s: %s", cause.javaClass.simpleName, cause.message)
            else -> AppLogger.recordException(cause)
        }
    }
}
