package core

import io.reactivex.schedulers.Schedulers

/**
 * The process-wide background services: RxJava's standard schedulers, started when the app starts.
 */
class AppServices private constructor() {

    fun start() {
        Schedulers.start()
    }

    companion object {
        private val instance = AppServices()

        @JvmStatic
        fun getInstance(): AppServices = instance
    }
}
