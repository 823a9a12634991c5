package eu.syrelio.features.maps.order

import android.location.Location
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import results.BaseActivity
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import app.location2.LocationProvider
import java.util.concurrent.TimeUnit

/**
 * Emits a signal once the current location is accurate enough, or two seconds after an
 * inaccurate one, and resubscribes through [createLocationStream] after an error.
 */
internal class AccurateLocationSource(
        private val baseActivity: BaseActivity,
        private val location: LocationProvider
) {

    /**
     * Accuracy is in meters, so larger is worse. Exactly 300 still counts as accurate.
     */
    private fun isLocationInaccurate(newLocation: Location) =
            newLocation.accuracy > IDEAL_ACCURACY


    private fun debounceInaccurate(observable: Observable<Boolean>): Observable<Long> {
        return observable
                // A repeated inaccurate fix (one every two seconds) must not restart the timer.
                .distinctUntilChanged()
                .switchMap { isInaccurate ->
                    if (isInaccurate) {
                        // An inaccurate location only emits after two seconds.
                        Observable.timer(
                                2, TimeUnit.SECONDS
                        )
                    } else {
                        // An accurate location emits at once.
                        Observable.just(0L)
                    }
                }
                // Debounce to avoid emitting on rapid accuracy changes.
                .debounce(500, TimeUnit.MILLISECONDS)
    }

    /**
     * Emits once on the first a callback after a d callback, then unregisters itself. It never
     * completes.
     */
    private fun createLocationStream() = Observable.create<Unit> { emitter ->
        val observer = object : DefaultLifecycleObserver {
            // Keeps an a callback that comes before any d callback from emitting.
            private var onStartCalled = false

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                if (onStartCalled) {
                    baseActivity.lifecycle.removeObserver(this)
                    emitter.onNext(Unit)
                }
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                onStartCalled = true
            }
        }
        baseActivity.lifecycle.addObserver(
                observer
        )

        // Disposing unregisters the observer, so a dropped retry leaves nothing attached to the
        // activity.
        emitter.setDisposable(
                Disposables.fromRunnable {
                    baseActivity.lifecycle.removeObserver(observer)
                }
        )
    }


    fun getLocationUpdates(): Observable<Long> {
        return location.getCurrentLocation()
                .distinctUntilChanged()
                .map(::isLocationInaccurate)
                .let(::debounceInaccurate)
                .retryWhen { errors ->
                    errors
                            .switchMap {
                                createLocationStream()
                            }
                            .retry()
                }
    }

    companion object Factory {
        /**
         * In meters.
         */
        private const val IDEAL_ACCURACY = 300f
    }
}
