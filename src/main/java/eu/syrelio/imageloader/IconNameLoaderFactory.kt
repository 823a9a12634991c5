/*
 * Maps drawable names that Glide is given as strings onto android.resource URIs. The factory
 * builds IconNameLoader with the application context. handles accepts only strings that resolve to
 * a drawable, and buildLoadData turns the name into the URI. UriFetcher hands that URI straight
 * back, so Glide's own Uri loaders read the resource.
 */
package eu.syrelio.imageloader

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey

/**
 * Lets Glide load the backend's icon names ("icon-payment": the app's drawable icon_payment) like
 * URLs: a name of an existing drawable becomes its android.resource URI. Other strings (URLs,
 * unknown names) are left to Glide's other loaders.
 */
class IconNameLoaderFactory(context: Context) : ModelLoaderFactory<String, Uri> {
    /**
     * The application context is kept, so the loader holds no reference to an activity.
     */
    private val appContext = context.applicationContext

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, Uri> = IconNameLoader(appContext)

    override fun teardown() {}

    private class IconNameLoader(private val context: Context) : ModelLoader<String, Uri> {

        private fun drawableId(name: String): Int {
            // Blank names and names with ':' or '/' (URLs, paths) are never looked up. Others are
            // trimmed and have '-' turned into '_', so "icon-payment" is searched as icon_payment.
            // A result of 0 means there is no such drawable.
            if (name.isBlank() || name.contains(':') || name.contains('/')) return 0
            return context.resources.getIdentifier(name.trim().replace('-', '_'), "drawable", context.packageName)
        }

        override fun handles(model: String): Boolean = drawableId(model) != 0

        override fun buildLoadData(model: String, width: Int, height: Int, options: Options): ModelLoader.LoadData<Uri>? {
            val id = drawableId(model)
            if (id == 0) return null
            val uri = Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.packageName)
                .appendPath(id.toString())
                .build()
            // Glide caches the result under the name itself; the resource URI only feeds the
            // fetch.
            return ModelLoader.LoadData(ObjectKey(model), UriFetcher(uri))
        }
    }

    private class UriFetcher(private val uri: Uri) : DataFetcher<Uri> {
        /**
         * There is no I/O here: the URI is already built, so it is delivered at once, and cancel
         * and cleanup have nothing to do.
         */
        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Uri>) = callback.onDataReady(uri)
        override fun cleanup() {}
        override fun cancel() {}
        override fun getDataClass(): Class<Uri> = Uri::class.java
        override fun getDataSource(): DataSource = DataSource.LOCAL
    }
}
