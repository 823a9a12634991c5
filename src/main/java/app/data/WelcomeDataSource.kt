package app.data

import app.assets.AssetFileFactory
import eu.syrelio.api.model.WelcomeData
import io.reactivex.Maybe

/**
 * The welcome pages, read from a JSON asset of the branding (for example branding/welcome.json).
 */
class WelcomeDataSource(
    private val assetFileFactory: AssetFileFactory,
    private val path: String,
    private val type: Class<WelcomeData>
) {
    /** The pages of the asset; empty when the asset is missing. */
    fun getWelcomeData(): Maybe<WelcomeData> = assetFileFactory.load(path, type)

    /** Makes a data source over one asset of the app. */
    class Factory(private val assetFileFactory: AssetFileFactory) {
        fun create(path: String, type: Class<WelcomeData>): WelcomeDataSource =
            WelcomeDataSource(assetFileFactory, path, type)
    }
}
