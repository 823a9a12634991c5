/*
 * Builds one shared stream of suggestion entries for choosing a target from two sources: cached
 * bookmarks and stored locations. A location stream, replayed to later subscribers, drives both
 * sources. Bookmarks are combined with each location fix, kept only if they are 0.5 to 50 km away,
 * and sorted by category priority. Stored locations are re-queried on each location update. The
 * two lists are merged, deduplicated by point, and cut to a length that depends on how many
 * entries the user manager holds.
 */
package eu.syrelio.features.maps.order.target

import android.content.Context
import androidx.lifecycle.ViewModel
import app.base.ApiCachedRepository
import app.core.ResourceConstants
import app.dao.LocationDao
import eu.syrelio.api.model.Bookmark
import eu.syrelio.features.map.GeoUtils
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import app.location.model.RecentLocation
import app.log.Logger
import app.map.model.PointLatLng
import app.maps.LocationRepository
import app.maps.LocationResponse
import app.resource.Resource
import app.rx.shared
import app.rx.logObservable
import app.user.UserManager
import java.util.concurrent.TimeUnit

class TargetBookmarkViewModel(
    context: Context,
    userManager: UserManager,
    locationDao: LocationDao,
    bookmarkRepository: ApiCachedRepository,
    userLocation: LocationRepository
) : ViewModel() {

    val results: Observable<List<Any>>

    init {
        // The refresh is requested before the data stream is read; resources whose data is null
        // are dropped and the rest are unwrapped to their list.
        bookmarkRepository.refresh(Unit)
        @Suppress("UNCHECKED_CAST")
        val bookmarks = (bookmarkRepository.data as Observable<Resource<List<Bookmark>?>>)
                .filter(HasValueFilter::hasValue)
                .map(ValueToListMapper::toList)
        // Wait up to three seconds for a first location fix, then follow all location updates
        @Suppress("UNCHECKED_CAST")
        val location = (userLocation.locationObservable() as Observable<LocationResponse>)
                .filter(IsLocatedPinFilter::isLocatedPin).take(1)
                .takeUntil(Observable.timer(3, TimeUnit.SECONDS))
                .concatWith(userLocation.locationObservable() as Observable<LocationResponse>)
                .replay(1).refCount()
        // The combined stream emits only once both a fix and a bookmark list exist. The empty
        // start value lets the merge emit before then. An error is logged and replaced by one
        // empty list, which ends this source.
        val nearbyBookmarks = Observables.combineLatest(
                location.filter(IsLocatedFilter::isLocated).cast(LocationResponse.LocationFix::class.java),
                bookmarks
        )
                .map { (fix, list) -> filterBookmarks(fix, list) }
                .startWith(emptyList<Bookmark>())
                .doOnError(ErrorLogger::logError)
                .logObservable("Bookmarkss")
                .onErrorResumeNext(Observable.just(emptyList()))
        // Each location update switches to a new query and cancels the previous one; an error
        // completes this side without a value.
        val recentLocations = location
                .switchMap<List<RecentLocation>>(LocationToBookmarksMapper(locationDao, this))
                .onErrorResumeNext(Observable.empty())
        // Keep the first bookmark, append the recent locations and drop entries at the same point
        val merged = Observables.combineLatest(nearbyBookmarks, recentLocations)
                .map(MergeBookmarksMapper::merge)
        // Limit the number of entries depending on the size of the user manager's set
        results = Observables.combineLatest(merged, userManager.observeEntries().map(SizeMapper::size))
        { list, size ->
            list.take(if (size <= 1) context.resources.getInteger(ResourceConstants.resIdDimension) else 1)
        }.shared()
    }

    /**
     * Both bounds are inclusive, so a point 0.3 km away is dropped just like one 60 km away.
     */
    private fun isInRange(a: PointLatLng, b: PointLatLng): Boolean {
        val distance = GeoUtils.INSTANCE.distanceKm(a, b)
        return distance in 0.5..50.0
    }

    /**
     * The filter runs before the sort; sortedWith is stable, so bookmarks of equal priority keep
     * their repository order.
     */
    private fun filterBookmarks(b: LocationResponse.LocationFix, list: List<Bookmark>): List<Bookmark> {
        return with(b.point) {
            list.filter { isInRange(this, PointLatLng(it.latitude, it.longitude)) }
                .sortedWith(PriorityComparator())
        }
    }

    /**
     * Orders by descending priority: category "1" (10) before "2" (6) before any other (0). For
     * example, o="2" and o1="1" give 10.compareTo(6) > 0, so o sorts after o1.
     */
    private class PriorityComparator : Comparator<Bookmark> {
        override fun compare(o: Bookmark, o1: Bookmark): Int {
            val priorityO = when (o1.categoryId) {
                "1" -> 10
                "2" -> 6
                else -> 0
            }
            val priority = when (o.categoryId) {
                "1" -> 10
                "2" -> 6
                else -> 0
            }
            return priorityO.compareTo(priority)
        }
    }

    private object HasValueFilter {
        fun hasValue(it: Resource<List<Bookmark>?>) = it.data != null
    }

    private object ValueToListMapper {
        /**
         * The non-null assertion relies on HasValueFilter having dropped null data earlier in the
         * same chain.
         */
        fun toList(it: Resource<List<Bookmark>?>) = it.data!!
    }

    private object IsLocatedFilter {
        fun isLocated(it: LocationResponse) = it is LocationResponse.LocationFix
    }

    private class LocationToBookmarksMapper(private val locationDao: LocationDao, private val viewModel: TargetBookmarkViewModel) :
            io.reactivex.functions.Function<LocationResponse, Observable<List<RecentLocation>>> {
        override fun apply(it: LocationResponse): Observable<List<RecentLocation>> {
            val fix = it as? LocationResponse.LocationFix
            // A non-fix response and a fix at PointLatLng.ZERO both take the fallback of the three
            // most recent locations.
            val point = fix?.point ?: PointLatLng.ZERO
            if (point == PointLatLng.ZERO) {
                return locationDao.recentLocations(3).map { list -> list.map { RecentLocation(it, null) } }
            }

            val nearby = NearbyFilter(viewModel, point)
            // The query is limited to three rows, and each result is then dropped unless isInRange
            // holds against the current point.
            return locationDao.observeNearby(point, 50000.0, 3).map { list -> list.map { RecentLocation(it, null) } }.map(nearby::filterNearby)
        }
    }

    private object IsLocatedPinFilter {
        /**
         * Applies the same test as IsLocatedFilter and is used only to pick the first fix within
         * the timeout.
         */
        fun isLocatedPin(it: LocationResponse) = it is LocationResponse.LocationFix
    }

    private object ErrorLogger {
        fun logError(e: Throwable) {
            Logger.logThrowable(e)
        }
    }

    private class NearbyFilter(private val viewModel: TargetBookmarkViewModel, private val point: PointLatLng) {
        fun filterNearby(list: List<RecentLocation>) =
                list.filter { viewModel.isInRange(point, PointLatLng(it.latitude, it.longitude)) }
    }

    private object MergeBookmarksMapper {
        /**
         * Only the first nearby bookmark is kept, followed by all stored locations. The first item
         * at each point wins; for example, a bookmark at P with locations at P and Q yields the
         * bookmark and Q. Items of any other type map to ZERO, so only one of them survives.
         */
        fun merge(pair: Pair<List<Any>?, List<Any>?>): List<Any> {
            val bookmarks = pair.first!!
            val dbBookmark = pair.second!!
            return (bookmarks.take(1) + dbBookmark)
                .run {
                    val set = HashSet<PointLatLng>()
                    val list = java.util.ArrayList<Any>()
                    for (item in this) {
                        val point = when (item) {
                            is Bookmark -> item.run { PointLatLng(latitude, longitude) }
                            is RecentLocation -> item.run { PointLatLng(latitude, longitude) }
                            else -> PointLatLng.ZERO
                        }
                        if (set.add(point)) list += item
                    }
                    list
                }
        }
    }

    private object SizeMapper {
        /**
         * Only the count of the set reaches the length limit, not its contents.
         */
        fun size(set: Set<*>) = set.size
    }
}
