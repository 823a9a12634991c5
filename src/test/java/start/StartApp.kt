package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import eu.syrelio.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import app.splash.LauncherTest

/**
 * Starts the program as Android would: stubs/backend comes up (LauncherTest points the app's
 * server settings at it), Robolectric creates App and the launcher activity from the manifest,
 * the main looper idles, and the screen's view tree is printed and saved as a PNG (system property start.png, default target/start.png).
 *
 *     mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp : LauncherTest() {

    @Test
    fun start() {
        val launcher = RuntimeEnvironment.getApplication().packageManager
            .getLaunchIntentForPackage("eu.syrelio")!!
        val activityClass = Class.forName(launcher.component!!.className).asSubclass(Activity::class.java)
        var activity: Activity = Robolectric.buildActivity(activityClass, launcher).setup().get()
        idle()
        // A splash check that sends the user elsewhere starts that screen; follow it.
        shadowOf(activity).nextStartedActivity?.let { next ->
            val nextClass = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(nextClass, next).setup().get()
            idle()
        }

        println("screen: ${activity.javaClass.name}")
        printTree(activity.window.decorView, "")
        savePng(activity.window.decorView)
    }

    /** Lets the background checks answer and the main thread run what they posted. */
    private fun idle() {
        repeat(100) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun printTree(view: View, indent: String) {
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }
        println(indent + view.javaClass.name + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: ""))
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                printTree(view.getChildAt(i), "$indent  ")
            }
        }
    }

    private fun savePng(root: View) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File(System.getProperty("start.png", "target/start.png"))
        out.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath} ${bitmap.width}x${bitmap.height}")
    }
}
