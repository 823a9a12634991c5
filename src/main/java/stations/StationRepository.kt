package stations

import app.network.BackendApi
import app.resource.Resource
import app.resource.withLoadingAndError
import eu.syrelio.api.model.Station
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * The stations of one product, as the latest search found them. Each search asks the backend
 * (BackendApi.searchStations) and publishes its states on [data]: loading (keeping the stations of
 * the previous search), then the stations found, or the error (again keeping the previous ones).
 */
class StationRepository(private val productId: String, private val backendApi: BackendApi) {

    private val state = BehaviorSubject.create<Resource<List<Station>>>()
    private var running: Disposable = Disposables.disposed()

    /** The state of the latest search; a new subscriber gets the current one first. */
    val data: Observable<Resource<List<Station>>> = state.hide()

    /** Starts a search. A search still running is dropped, so only the latest one's states arrive. */
    @Synchronized
    fun search(request: SearchRequest) {
        running.dispose()
        val previous = state.value?.data
        running = backendApi
            .searchStations(
                productId,
                request.text,
                request.addressType,
                request.pickupAddress,
                request.destinationAddress
            )
            .subscribeOn(Schedulers.io())
            .toObservable()
            .withLoadingAndError(previous)
            .subscribe { state.onNext(it) }
    }
}
