package app.network

import eu.syrelio.api.client.taxibackend.RetrofitException
import eu.syrelio.api.model.BackendError
import eu.syrelio.di.app.NoContentException
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Retrofit

/**
 * Call adapter factory placed before the RxJava one: it lets the next factory adapt the call and
 * maps the errors of the resulting stream to RetrofitException, so that callers find the backend's
 * error text and status in one place (BackendErrorMapper).
 *
 * - HttpException (non-2xx answer) -> RetrofitException HTTP, with the BackendError read from the
 *   error body; an unreadable body gives an empty BackendError. Its httpCode is the status; the
 *   message is the backend's error text, else the HTTP status line.
 * - NoContentException passes unchanged: it tells the caller to use its cache (CacheFallbacksKt).
 * - other IOException -> RetrofitException NETWORK.
 * - anything else -> RetrofitException UNEXPECTED.
 *
 * Return types other than the RxJava ones (e.g. Call) are left to the other factories.
 */
class RetrofitErrorHandlerFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        if (rawType != Observable::class.java && rawType != Single::class.java && rawType != Maybe::class.java
            && rawType != Completable::class.java && rawType != Flowable::class.java
        ) {
            return null
        }
        @Suppress("UNCHECKED_CAST")
        val delegate = retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any?, Any>
        return ErrorMappingCallAdapter(delegate, retrofit)
    }

    private class ErrorMappingCallAdapter(
        private val delegate: CallAdapter<Any?, Any>,
        private val retrofit: Retrofit
    ) : CallAdapter<Any?, Any> {

        override fun responseType(): Type = delegate.responseType()

        override fun adapt(call: Call<Any?>): Any {
            return when (val adapted = delegate.adapt(call)) {
                is Observable<*> -> adapted.onErrorResumeNext { e: Throwable -> Observable.error(map(e)) }
                is Single<*> -> adapted.onErrorResumeNext { e: Throwable -> Single.error(map(e)) }
                is Maybe<*> -> adapted.onErrorResumeNext { e: Throwable -> Maybe.error(map(e)) }
                is Completable -> adapted.onErrorResumeNext { e: Throwable -> Completable.error(map(e)) }
                is Flowable<*> -> adapted.onErrorResumeNext { e: Throwable -> Flowable.error(map(e)) }
                else -> adapted
            }
        }

        private fun map(error: Throwable): Throwable = when (error) {
            is RetrofitException, is NoContentException -> error
            is HttpException -> readBackendError(error).let { RetrofitException.httpError(it.errorText ?: error.message, error, it) }
            is IOException -> RetrofitException.networkError(error)
            else -> RetrofitException.unexpectedError(error)
        }

        private fun readBackendError(error: HttpException): BackendError {
            val parsed = error.response()?.errorBody()?.let { body ->
                try {
                    errorConverter().convert(body)
                } catch (e: IOException) {
                    null
                } catch (e: RuntimeException) {
                    // Not JSON, or not the expected shape
                    null
                }
            }
            return (parsed ?: BackendError()).apply { httpCode = error.code() }
        }

        private fun errorConverter(): Converter<ResponseBody, BackendError> =
            retrofit.responseBodyConverter(BackendError::class.java, NO_ANNOTATIONS)
    }

    companion object {
        private val NO_ANNOTATIONS = arrayOf<Annotation>()

        @JvmStatic
        fun create(): RetrofitErrorHandlerFactory = RetrofitErrorHandlerFactory()
    }
}
