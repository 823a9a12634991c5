/*
 * Builds a Handler on the main looper and wraps it in the shared dispatcher, preferring an
 * asynchronous Handler whose messages are not held back by synchronous barriers. createHandler
 * picks the way to build that Handler from the platform version and the async flag.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainDispatcherHolder {

    @JvmField
    val dispatcher: HandlerDispatcher? = runCatching {
        // Any exception while building, such as the main looper being unavailable, leaves
        // dispatcher null instead of failing initialization of the object.
        HandlerContext(createHandler(
            looper = Looper.getMainLooper(),
            async = true
        ))
    }.getOrNull()

    @JvmStatic
    fun createHandler(
        looper: Looper,
        async: Boolean
    ): Handler = when {
        async -> when {
            // API 28 and above expose the async factory; it is called by reflection, and a failure
            // here is not caught inside createHandler.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Handler::class.java
                .getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                )
                .invoke(null, looper) as Handler

            else -> try {
                // Below API 28 the constructor taking an async flag is looked up by reflection; if
                // it is absent, a plain synchronous Handler is used instead.
                Handler::class.java
                    .getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    .newInstance(
                        looper,
                        null,
                        true
                    )
            } catch (e: NoSuchMethodException) {
                Handler(looper)
            }
        }

        else -> Handler(looper)
    }

    @Volatile
    private var choreographer: Choreographer? = null
}
