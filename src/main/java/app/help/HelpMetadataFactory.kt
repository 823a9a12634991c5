/*
 * Gathers help-request metadata about the selected location, the current user and the device into
 * one HelpMetadata. Both loaders start from userCache, so they share a single fetch of the app
 * components. Each loader falls back to an all-null value when no data is available, which keeps
 * Single.zip in buildHelpMetadata from failing on an empty result.
 */
package app.help

import android.content.Context
import android.os.Build
import text.Email
import app.resource.Resource
import app.resource.filterNotError
import app.rx.unwrapMaybeOptional
import app.rx.unwrapSingleOptional
import app.ui.PhoneNumber
import app.user.UserManager
import eu.syrelio.App
import eu.syrelio.R
import eu.syrelio.api.model.user.User
import eu.syrelio.data.help.HelpMetadata
import io.reactivex.Single
import java.util.Optional
import metadata.CurrentLocationMetadata

class HelpMetadataFactory(
    applicationContext: Context,
    userManager: UserManager
) {
    private val context = applicationContext
    /**
     * cache() subscribes upstream once and replays the result, so the camera and user loaders
     * reuse one emission.
     */
    private val userCache =
        userManager
            .appComponents()
            .firstOrError()
            .unwrapSingleOptional()
            .cache()

    fun buildHelpMetadata(): Single<HelpMetadata> {
        val camera = loadCameraStatus()
        val user = loadUserStatus()
        // zip emits only after both sources succeed; if either fails, the whole metadata fails.
        return Single.zip(camera, user) { loc, usr ->
            HelpMetadata(
                loc,
                usr,
                context.getString(R.string.appInfo),
                RationaleHelper.osInfo(context),
                buildVersionString(),
                (context as App).deviceInfo().deviceID,
                RationaleHelper.languageCode(context)
            )
        }
    }

    private fun loadCameraStatus(): Single<CurrentLocationMetadata> {
        // A null selected provider becomes an empty Optional, which later resolves to the all-null
        // default.
        val location = userCache.map { Optional.ofNullable(it.locationProvider.selected) }
        return location
            .unwrapMaybeOptional()
            .flatMapSingleElement { vm -> vm.firstSelectedAddress }
            .map { CurrentLocationMetadata(RationaleHelper.locationName(it), it.zip, it.locality) }
            .toSingle(CurrentLocationMetadata(null, null, null))
    }

    private fun buildVersionString(): String {
        return "${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})"
    }

    /**
     * Takes the first non-error item from the logger data; Success yields its User, while Error
     * and Empty map to null and become an empty Maybe.
     */
    private fun loadUserStatus(): Single<UserHelpMetadata> {
        val user = userCache
            .flatMapObservable { it.logger.data }
            .filterNotError()
            .firstElement()
            .map { item ->
                // Only a loaded user yields metadata; a pending load is not expected here
                val loaded = when (item) {
                    is Resource.Success -> item.data as User
                    is Resource.ErrorResource -> null
                    is Resource.LoadingResource -> error("Unexpected loading state")
                    is Resource.EmptyResource -> null
                }
                Optional.ofNullable(loaded)
            }
            .unwrapMaybeOptional()

        // With no loaded user, toSingle supplies UserHelpMetadata(null, null, null) instead of
        // completing empty.
        return user.map { usr ->
            UserHelpMetadata(
                usr.displayName,
                usr.userPhoneNumber?.formattedNumber
                    ?.let { PhoneNumber.format(it) },
                usr.email?.let { Email.normalize(it) }
            )
        }.toSingle(UserHelpMetadata(null, null, null))
    }
}
