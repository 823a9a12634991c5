package app.cache

import android.content.Context
import android.content.res.AssetManager
import com.squareup.moshi.Moshi
import eu.syrelio.common.brandingconfig.BrandingData
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type
import okio.buffer
import okio.source

/**
 * Data shipped as a JSON file in the app's assets whose newer copies are kept in a file cache:
 * the cached copy wins over the shipped one once there is one.
 */
class CachedAssetFactory(
    private val assets: AssetManager,
    private val moshi: Moshi,
    private val fileCacheFactory: FileCacheFactory
) {
    /** Builds a [CachedAssetFactory] on a given file cache. */
    class CachedAssetFactoryFactory(
        private val context: Context,
        private val moshi: Moshi
    ) {
        fun create(fileCacheFactory: FileCacheFactory): CachedAssetFactory =
            CachedAssetFactory(context.applicationContext.assets, moshi, fileCacheFactory)
    }

    /**
     * The asset at [assetPath], cached under [cacheFileName].
     */
    fun <T : Any> load(assetPath: String, cacheFileName: String, type: Class<T>): CachedAsset<T> =
        load(assetPath, cacheFileName, type as Type)

    /**
     * The asset at [assetPath] read as [type] (also a parameterized one, such as a List of a
     * model), cached under [cacheFileName].
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> load(assetPath: String, cacheFileName: String, type: Type): CachedAsset<T> =
        CachedAsset(
            cache = fileCacheFactory.createTypeCache(cacheFileName, type) as SnapshotCache<T>,
            readAsset = {
                assets.open(assetPath).source().buffer().use { source ->
                    moshi.adapter<T>(type).fromJson(source)
                        ?: throw IllegalStateException("The asset $assetPath holds no data")
                }
            }
        )
}

/**
 * One asset with its cache; see [CachedAssetFactory].
 */
class CachedAsset<T : Any>(
    private val cache: SnapshotCache<T>,
    private val readAsset: () -> T
) {
    /**
     * Emits the cached copy, or the shipped asset while nothing is cached, once per subscription;
     * read on an I/O thread.
     */
    fun observeBranding(): Observable<T> =
        cache.load()
            .map { snapshot ->
                @Suppress("UNCHECKED_CAST")
                snapshot.data as T
            }
            .switchIfEmpty(Maybe.fromCallable { readAsset() })
            .toObservable()
            .subscribeOn(Schedulers.io())

    /** Replaces the cached copy. */
    fun saveToCache(data: T) {
        cache.save(data)
    }
}

/** The branding configuration with its cache. */
typealias CachedBrandingData = CachedAsset<BrandingData>
