/*
 * Publishes one shared list of calling-code entries: the file-cached copy first, then the network
 * result, which is written back to that cache. The list is kept as a Resource stream that also
 * carries loading and error states. refresh() starts a new network fetch. The lookup methods read
 * this same stream and turn the first value that passes filterNotError into a SearchResult.
 */
package app.callingcode

import app.cache.CachedAsset
import app.cache.CachedAssetFactory
import app.cache.FileCacheFactory
import app.country.Alpha2CountryCode
import app.network.SignUpApi
import app.resource.Resource
import app.resource.filterNotError
import app.resource.mapResourceData
import app.resource.withLoadingAndError
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.squareup.moshi.Types
import eu.syrelio.data.callingcodes.CacheCallingCodeInfo
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class CallingCodeRepository(
    globalFileCacheFactory: FileCacheFactory,
    cachedAssetFactoryFactory: CachedAssetFactory.CachedAssetFactoryFactory,
    apiService: SignUpApi
) {
    private val refreshSubject: Relay<Unit> = PublishRelay.create()
    /**
     * The file cache reads and writes JSON as a List of CacheCallingCodeInfo, using the
     * parameterized type given here.
     */
    private val cachedInfo: CachedAsset<List<CacheCallingCodeInfo>> = cachedAssetFactoryFactory.create(globalFileCacheFactory)
        .load("dialing-codes-state.json", "dialing-codes-state.json", Types.newParameterizedType(List::class.java, CacheCallingCodeInfo::class.java))

    private val cachedObservable = cachedInfo.observeBranding()
        .subscribeOn(Schedulers.io())
        .withLoadingAndError()

    /**
     * startWith(Unit) runs one fetch on subscription without needing refresh(). switchMap drops a
     * request still in flight when a newer refresh arrives.
     */
    private val networkObservable = refreshSubject.startWith(Unit).switchMap {
        apiService.getDialingCodes()
            .map { apiInfoList -> apiInfoList.map { it.toCacheModel() } }
            .doOnSuccess(cachedInfo::saveToCache)
            .toObservable()
            .withLoadingAndError()
    }

    /**
     * concatWith subscribes to the network stream only after the cached stream completes.
     * autoConnect(0) connects at construction, so loading starts before anyone subscribes.
     * replay(1) gives late subscribers the latest Resource.
     */
    private val infoObservable = cachedObservable.concatWith(networkObservable)
        .mapResourceData { cacheInfoList ->
            cacheInfoList.map { it.toDomainModel() }
        }
        .replay(1)
        .autoConnect(0)

    fun findByCountry(countryCode: Alpha2CountryCode): Single<SearchResult> {
        return findFirst { matchesCountry(countryCode, it) }
    }

    fun findByCallingCode(callingCode: CallingCode): Single<SearchResult> {
        return findFirst { matchesCallingCode(callingCode, it) }
    }

    fun getObservable(): Observable<Resource<List<CallingCodeInfo>>> {
        return infoObservable
    }

    /**
     * Unknown and Failure both give false, so a failed load reads the same as a code that is not
     * in the list.
     */
    fun isKnown(callingCode: CallingCode): Single<Boolean> {
        return findByCallingCode(callingCode).map { searchResult ->
            when (searchResult) {
                is SearchResult.InfoFound -> true
                SearchResult.Failure,
                SearchResult.Unknown -> false
            }
        }
    }

    /**
     * The cached copy is not re-read. Only a new network fetch runs, and it replaces any fetch
     * still in flight.
     */
    fun refresh() {
        refreshSubject.accept(Unit)
    }

    /**
     * The Single completes from the first emission that passes filterNotError. A loading or empty
     * Resource at that point throws, which makes the Single fail.
     */
    private fun findFirst(predicate: (CallingCodeInfo) -> Boolean): Single<SearchResult> {
        return infoObservable
            .filterNotError()
            .map { callingCodeInfoListRes ->
                when (callingCodeInfoListRes) {
                    is Resource.Success -> {
                        run result@{
                            val data = callingCodeInfoListRes.data
                            // With duplicate matches the earlier entry in the list wins. No match
                            // gives Unknown.
                            val info = data.firstOrNull(predicate) ?: return@result SearchResult.Unknown
                            return@result SearchResult.InfoFound(info)
                        }
                    }
                    is Resource.ErrorResource -> SearchResult.Failure
                    is Resource.LoadingResource -> error("Unexpected state: loading")
                    is Resource.EmptyResource -> error("Unexpected state: empty")
                }
            }
            .firstOrError()
    }

    private fun matchesCountry(countryCode: Alpha2CountryCode, callingCodeInfo: CallingCodeInfo): Boolean {
        return callingCodeInfo.countryCode == countryCode
    }

    private fun matchesCallingCode(callingCode: CallingCode, callingCodeInfo: CallingCodeInfo): Boolean {
        return callingCodeInfo.callingCode == callingCode
    }

    sealed class SearchResult {
        data object Unknown : SearchResult()
        data class InfoFound(val info: CallingCodeInfo) : SearchResult()
        data object Failure : SearchResult()
    }
}
