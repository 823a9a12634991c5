package eu.syrelio.features.maps.order.product

import io.reactivex.Flowable
import io.reactivex.MaybeObserver
import io.reactivex.ObservableSource

/**
 * Replaces a failed stream with one derived from the fragment's internetConnection; the original
 * error is passed to emitError.
 */
internal class ErrorFallbackMapper(private val fragment: ProductPickerFragment) : (Throwable) -> ObservableSource<*> {

    override fun invoke(error: Throwable): ObservableSource<*> {
        return fragment.internetConnection.j().t().f {
            emitError(error, it)
        }.b0()
    }

    private fun emitError(error: Throwable, observer: MaybeObserver<*>) {
        Flowable.q<Unit>(error)
    }
}
