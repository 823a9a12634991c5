package app.assets

import android.content.Context
import com.squareup.moshi.Moshi
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import okio.buffer
import okio.source
import java.io.FileNotFoundException

/**
 * Reads JSON data files shipped in the app's assets.
 */
class AssetFileFactory(
    private val context: Context,
    private val moshi: Moshi
) {
    /**
     * The asset at [path] as [type], read on an I/O thread when subscribed; empty when the app
     * ships no such asset.
     */
    fun <T : Any> load(path: String, type: Class<T>): Maybe<T> =
        Maybe.fromCallable<T> {
            try {
                context.assets.open(path).source().buffer().use { moshi.adapter(type).fromJson(it) }
            } catch (e: FileNotFoundException) {
                null
            }
        }.subscribeOn(Schedulers.io())
}
