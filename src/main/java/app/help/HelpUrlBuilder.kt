/*
 * Turns a help URL template into a Uri by substituting encoded user and device metadata for a
 * placeholder. Metadata comes from HelpMetadataFactory and is serialized with Moshi, encoded by
 * MetadataEncoder, then URI-encoded before substitution.
 */
package app.help

import android.net.Uri
import com.squareup.moshi.Moshi
import eu.syrelio.data.help.HelpMetadata
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Provider

class HelpUrlBuilder(
    private val metadataFactory: HelpMetadataFactory,
    moshiProvider: Provider<Moshi>
) {
    /**
     * Lazy, so the Moshi instance is fetched only when the first template needing metadata is
     * built.
     */
    private val moshiAdapter by lazy { moshiProvider.get().adapter(HelpMetadata::class.java) }

    fun buildHelpUri(helpUrlTemplate: String): Single<Uri> {
        require(helpUrlTemplate.isNotBlank()) { "Help URL template must not be blank" }
        // Templates without the placeholder skip metadata collection entirely.
        if (!helpUrlTemplate.contains(TEMPLATE_NAME)) {
            return Single.just(Uri.parse(helpUrlTemplate))
        }
        return metadataFactory.buildHelpMetadata()
            .flatMap { buildMetadataString(it) }
            .map { Uri.encode(it) }
            .map { Uri.parse(helpUrlTemplate.replace(TEMPLATE_NAME, it)) }
    }

    /**
     * Serialization and encoding run on the io scheduler, off the caller's thread.
     */
    private fun buildMetadataString(metadata: HelpMetadata): Single<String> {
        return Single
            .fromCallable {
                val metadataJson = moshiAdapter.toJson(metadata)
                MetadataEncoder.encode(metadataJson)
            }
            .subscribeOn(Schedulers.io())
    }

    companion object {
        // Placeholder in the help URL template that receives the encoded metadata
        private const val TEMPLATE_NAME = "\${userMetadata}"
    }
}
