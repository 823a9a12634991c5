/*
 * Shows the app's own version as "versionName (versionCode)", adding " - DEBUG" when the installed
 * package is debuggable. The text is read from the PackageManager during construction and set as
 * the view's text. Any exception while reading produces "???" instead.
 */
package eu.syrelio.common

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Build
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import app.core.LayoutAttrs
import com.google.android.gms.common.annotation.KeepName

/**
 * Simple textview implementation which shows the AppType version name and version code
 */
@KeepName
@Keep
class VersionNumberView @JvmOverloads
constructor(context: Context, attributeSet: AttributeSet? = null) : AppCompatTextView(
        context, attributeSet, LayoutAttrs.versionNumberViewStyle
) {
    init {
        readDisplayVersion()
        setText(readDisplayVersion())
    }

    // True only when every bit of flag is also set in flags.
    private fun contains(flags: Int, flag: Int) : Boolean {
        return (flags and flag) == flag
    }

    private fun readDisplayVersion() : String {
        try {
            val pm = context.packageManager
            // Flags 0 request no extra package data; only the version fields and applicationInfo
            // are used.
            val packageInfo = pm.getPackageInfo(context.packageName, 0)!!
            val versionName = readVersion(packageInfo)
            return if (contains(packageInfo.applicationInfo!!.flags, ApplicationInfo.FLAG_DEBUGGABLE)) {
                    "$versionName - DEBUG"
                } else {
                    versionName
                }
            } catch (open: Exception) {
                // if we can't find it in the manager, return unknown.
                return "???"
            }
        }

    private fun readVersion(info: PackageInfo) : String {
        val version = readVersionCode(info)
        return "${info.versionName} ($version)"
    }

    @Suppress("DEPRECATION")
    private fun readVersionCode(info: PackageInfo) : Long {
        // longVersionCode is available from API 28 (P); older releases only offer the int
        // versionCode, widened here to Long.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return info.longVersionCode
        } else {
            info.versionCode.toLong()
        }
    }
}
