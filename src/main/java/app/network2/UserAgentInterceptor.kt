/*
 * Builds the User-Agent string once when the interceptor is created, from the app's own package
 * name, version code, version name and the Android release and SDK level. On every request it then
 * replaces any existing User-Agent header with that string, so the value stays fixed for the
 * interceptor's lifetime.
 */
package app.network2

import okhttp3.Response
import okhttp3.Interceptor
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import app.log.Logger

class UserAgentInterceptor(context: Context) : Interceptor {
    private val userAgent: String

    init {
        val packageManager = context.packageManager
        val packageName = context.packageName
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        val versionCode = getVersionCode(packageInfo)
        // Example: package a.b, version code 42, Android 13 on SDK 33 and version name 1.2 give
        // a.b/42 (Android; 13; 33) Version/1.2.
        userAgent = "$packageName/$versionCode (Android; ${Build.VERSION.RELEASE}; ${Build.VERSION.SDK_INT}) Version/${packageInfo.versionName}"

        Logger.info("Initialized user agent as `$userAgent`")
    }

    @Suppress("DEPRECATION")
    private fun getVersionCode(packageInfo: PackageInfo) = if (Build.VERSION.SDK_INT >= 28) {
        packageInfo.longVersionCode
    } else {
        packageInfo.versionCode.toLong()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Removing the header before adding it leaves exactly one User-Agent value.
        val request = chain.request()
                .newBuilder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", userAgent)
                .build()
        return chain.proceed(request)
    }

    companion object Factory

}
