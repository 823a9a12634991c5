/*
 * Builds a BrandingRepository whose cached branding is loaded through an asset factory created
 * over the file cache. The lazy service provider it receives is passed on, and the repository uses
 * it to fetch branding from the server.
 */
package app.branding2

import app.cache.CachedAssetFactory
import app.cache.FileCacheFactory
import app.di.LazyServiceProvider
import eu.syrelio.common.brandingconfig.BrandingData

// Creates branding repositories
class BrandingRepositoryFactory(
    fileCacheFactory: FileCacheFactory,
        cachedAssetFactoryFactory: CachedAssetFactory.CachedAssetFactoryFactory,
        lazyAuthService: LazyServiceProvider
) {

    private val cachedAssetFactory = cachedAssetFactoryFactory.create(fileCacheFactory)
    private val authService = lazyAuthService

    // Create new branding instance
    fun createRepository(): BrandingRepository {
        // The resource path and the cache path are the same file, and the JSON is read into
        // BrandingData.
        val cachedBrandingData = cachedAssetFactory.load(
            "branding/branding.json",
            "branding/branding.json",
            BrandingData::class.java
        )
        return BrandingRepository(cachedBrandingData, authService)
    }

}
