package eu.syrelio.imageloader

import android.graphics.BitmapFactory
import app.splash.LauncherTest
import com.bumptech.glide.Glide
import eu.syrelio.AppTestRunner
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper

/** Icon names the backend sends load through Glide as the app's drawables (the app's Glide module). */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class IconNameTest : LauncherTest() {

    @Test
    fun anIconNameSentByTheBackendLoadsTheDrawableOfThatName() {
        // A new account's payment method on stubs/backend is cash, its icon named "icon-cash" (the drawable icon_cash).
        val icon = app.userManager.forUser(signIn()).apiService.getPaymentMethods().blockingFirst().paymentMethods.first().icon!!
        val loading = Glide.with(app).asBitmap().load(icon).submit()
        // Glide decodes on its own threads and answers on the main thread.
        repeat(200) { if (!loading.isDone) { Thread.sleep(20); ShadowLooper.idleMainLooper() } }
        val drawable = BitmapFactory.decodeResource(app.resources, app.resources.getIdentifier(icon.replace('-', '_'), "drawable", app.packageName))
        assertTrue(loading.get().sameAs(drawable))
    }
}
