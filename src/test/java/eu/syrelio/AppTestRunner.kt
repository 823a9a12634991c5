package eu.syrelio

import app.analytics2.AnalyticsLogger
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric's runner with each test started as a new process: Robolectric keeps one class loader
 * for many tests and creates App anew for each, but App.onCreate's analytics set-up may run once per
 * process (AnalyticsLogger.initialize throws on a second call), so that static is cleared first.
 * RxJava's schedulers are restarted too: the timers and polls an earlier test's App left on them
 * (an active order's tracking) would otherwise fire into this test, as no new process would let them.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        forgetAnalytics(sandbox.bootstrappedClass<Any>(AnalyticsLogger::class.java))
        sandbox.bootstrappedClass<Any>(Schedulers::class.java).run { getMethod("shutdown").invoke(null); getMethod("start").invoke(null) }
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    companion object {
        /** Clears the once-per-process analytics set-up of [logger] (AnalyticsLogger, as the sandbox loads it), as a new process would. */
        fun forgetAnalytics(logger: Class<*>) = logger.getDeclaredField("analytics").apply { isAccessible = true }.set(null, null)
    }
}
