package app.branding2

import app.cache.CachedBrandingData
import app.di.LazyServiceProvider
import app.network.SignUpApi
import eu.syrelio.common.brandingconfig.BrandingData
import io.reactivex.Observable
import io.reactivex.Single

class BrandingRepository(
        private val cachedData: CachedBrandingData,
        lazyApiService: LazyServiceProvider
) {

    // Resolves adjust action values from the branding's adjust data
    private val actionMapper = AdjustActionTokenResolver()

    // Combines the cached branding with the branding fetched from the server, merging each emission into the previous one.
    // The merged results are cached and replayed to every subscriber, so every subscriber shares
    // one load.
    val brandingStream: Observable<BrandingData> = cachedData.observeBranding()
            .concatWith(Observable.defer { fetchBranding(lazyApiService) })
            .scan(BrandingData::merge)
            .cacheWithInitialCapacity(1)

    // Blocks until the first branding is available and returns it
    val currentBranding: BrandingData
        get() = brandingStream.blockingFirst()

    // Emits the first branding once, then completes
    fun firstBranding(): Single<BrandingData> = brandingStream.firstOrError()

    // Resolves the adjust action value for the given key; null when the branding has none (trackAdjustEvent skips null)
    fun getActionValue(actionKey: AdjustAction): String? {
        // Reading currentBranding blocks until the cache or the server has produced a branding, so
        // this call can wait on disk or network.
        val data = currentBranding.adjustData
        return actionMapper.resolveToken(actionKey, data)
    }

    // Subscribes once so that the branding gets loaded and cached
    private fun startCaching() {
        brandingStream.firstElement().onErrorComplete().subscribe()
    }

    companion object {
        /**
         * Stays null until init() runs, and getInstance() throws until then.
         */
        private var instance: BrandingRepository? = null

        @JvmStatic
        fun getInstance(): BrandingRepository = instance
            ?: throw IllegalArgumentException("Please call initInstance() first")

        fun init(factory: BrandingRepositoryFactory) {
            val repository = factory.createRepository()
            // The instance is published before caching starts. Calling init again replaces it with
            // a new repository and starts a second stream.
            instance = repository
            repository.startCaching()
        }
    }

    private fun fetchBranding(lazyApiService: LazyServiceProvider): Observable<BrandingData> =
            // Get branding from server
            lazyApiService.get<SignUpApi>().getBrandingConfig()
                    // Write branding data to disk (throw away if fails)
                    .doOnNext { cachedData.saveToCache(it) }
                    .onErrorResumeNext(Observable.empty())

}
