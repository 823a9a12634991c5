/*
 * Maps an error to the first element of the connectivity stream, so the result emits once
 * connectivity reports a value; if that stream completes empty, the original error is emitted
 * instead.
 */
package eu.syrelio.features.maps.order.product

import io.reactivex.Flowable
import io.reactivex.MaybeObserver
import io.reactivex.MaybeSource
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposables

internal class ErrorFallbackMapper(private val fragment: ProductPickerFragment) : (Throwable) -> ObservableSource<*> {

    override fun invoke(error: Throwable): ObservableSource<*> {
        return fragment.internetConnection.observeConnectivity().firstElement().switchIfEmpty(MaybeSource<Unit> {
            emitError(error, it)
        }).toObservable()
    }

    /**
     * A Maybe observer must get onSubscribe before any other signal, so an already disposed handle
     * goes first, then the error.
     */
    private fun emitError(error: Throwable, observer: MaybeObserver<*>) {
        observer.onSubscribe(Disposables.disposed())
        observer.onError(error)
    }
}
