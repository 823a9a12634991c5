/*
 * Connects a station repository to the picker screen. Station lists go to the map model and the
 * list adapter, debounced search text goes back to the repository, and map taps become station
 * selections. The open-menu state starts from MapPreferences and is written back only when a
 * selection is applied. observeData subscribes the streams, and dispose clears them so observeData
 * can run again.
 */
package stationselection

import androidx.recyclerview.widget.DiffUtil
import eu.syrelio.api.model.Station
import eu.syrelio.api.model.order.Address
import eu.syrelio.api.model.order.AddressType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import app.log.Logger
import app.maps.LocationResponse
import app.resource.Resource
import app.resource.dataValues
import stations.SearchRequest
import stations.StationRepository
import stations.StationSelectionView

class StationSelectionPresenter(private val repository: StationRepository,
                                private val mapModel: MapStationsViewModel,
                                private val adapter: StationListAdapter,
                                private val location: Observable<LocationResponse>,
                                private val type: AddressType,
                                private val pickupAddress: Address?,
                                private val destinationAddress: Address?,
                                private val menuToggler: MapListMenuController,
                                private val preferences: MapPreferences) {

  private var selectedStation: Station? = null
  private var view: StationSelectionView? = null
  private var menuOpen = false
  private var loading = false
  private var locationDisposable: Disposable = Disposables.disposed()
  private val disposables = CompositeDisposable()
  /**
   * Starts as an empty string, so the search button begins disabled and observeData sends one
   * search with empty text once the debounce ends.
   */
  private val searchSubject = BehaviorSubject.createDefault("")

  /**
   * Runs with no view attached, so only menuToggler and the menuOpen flag change here.
   */
  init {
    if (preferences.mapMode) {
      openMenu()
    } else {
      closeMenu()
    }
  }

  private fun applySelection(station: Station) {
    view?.showStation(station)
    preferences.mapMode = menuOpen
  }

  private fun updateMenu(menuOpen: Boolean) {
    menuToggler.setListMode(menuOpen)
    if (menuOpen) {
      view?.showMenuOpen()
    } else {
      view?.showMenuClosed()
    }
  }

  private fun updateSearchButton() {
    // The button is disabled only when nothing is loading and the text is empty; for example, it
    // stays enabled while loading even with empty text.
    if (!loading && searchSubject.value?.isNotEmpty() != true) {
      view?.disableSearch()
    } else {
      view?.enableSearch()
    }
  }

  fun setLoading(loading: Boolean) {
    this.loading = loading
    // While loading, the menu is shown closed, but menuOpen keeps its value, so setLoading(false)
    // restores it.
    updateMenu(!loading && menuOpen)
    updateSearchButton()
  }

  fun setSearchText(text: String) {
    searchSubject.onNext(text)
  }

  fun attachView(view: StationSelectionView?) {
    this.view = view
    updateMenu(menuOpen)
  }

  fun observeData() {
    repository.data
        .dataValues()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ stations -> mapModel.updatePois(stations) }, {})
        .addTo(disposables)
    repository.data
        .map { it is Resource.LoadingResource<*> }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { mapModel.listShownSubject.onNext(it) }
        .addTo(disposables)
    // pairs each station list with the previous one to compute the diff
    repository.data
        .dataValues()
        .startWith(emptyList<Station>())
        .buffer(2, 1)
        .map { pair -> Pair(pair[1], DiffUtil.calculateDiff(StationDiffCallback(pair[0], pair[1]))) }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ (s, result) ->
          if (s?.isEmpty() == true) {
            // An empty station list shows the map and puts the adapter in its empty state; any
            // other list hides the map.
            mapModel.mapShownSubject.onNext(true)
            adapter.setStationResource(Resource.EmptyResource())
          } else {
            mapModel.mapShownSubject.onNext(false)
            adapter.setStationResource(Resource.Success(s!!))
          }
        }, { Logger.logThrowable(it) })
        .addTo(disposables)
    // Map taps select without animation, so details are shown only while the menu is open;
    // otherwise the selection is applied at once.
    mapModel.selectedStation.subscribe {
      selectStation(it)
    }.addTo(disposables)
    // A search request is sent only after 350 ms without new text, and it carries the address type
    // and both addresses given to the constructor.
    searchSubject
        .debounce(350, TimeUnit.MILLISECONDS)
        .subscribe { search -> repository.search(SearchRequest(search, type, pickupAddress, destinationAddress)) }
        .addTo(disposables)
  }

  fun dispose() {
    disposables.clear()
    locationDisposable.dispose()
  }

  fun getSelectedStation(): Station? {
    return selectedStation
  }

  fun getView() = view

  fun confirmSelection() {
    selectedStation?.let {
      applySelection(it)
    }
  }

  fun refresh() {
    view?.resetSearch()
    setLoading(false)
    updateMenu(menuOpen)
  }

  fun closeMenu() {
    menuOpen = false
    updateMenu(false)
  }

  fun openMenu() {
    menuOpen = true
    view?.resetSearch()
    setLoading(false)
    updateMenu(true)
  }

  /**
   * With the menu closed and animate false, the selection is applied at once; otherwise details
   * are shown and kept updated with location.
   */
  fun selectStation(station: Station, animate: Boolean = false) {
    selectedStation = station
    if (menuOpen || animate) {
      if (menuOpen) {
        view?.showMenuOpen()
      }
      // Drops the previous station's location subscription, so only the latest station gets
      // updates.
      locationDisposable.dispose()
      // shows the details right away, then again whenever a real location arrives
      locationDisposable = location
          .filter { it != DEFAULT_RESULT }
          .onErrorReturnItem(DEFAULT_RESULT)
          .distinctUntilChanged()
          .startWith(DEFAULT_RESULT)
          .subscribe { result ->
            mapModel.selectStation(station)
            // A location error is replaced by the default result, so details are shown once more
            // with it before the stream ends.
            view?.showStationDetails(station, result)
          }
    } else {
      applySelection(station)
    }
  }

  companion object {
    private val DEFAULT_RESULT = LocationResponse.Default
  }
}
