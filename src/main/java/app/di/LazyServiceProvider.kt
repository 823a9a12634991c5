package app.di

import javax.inject.Provider

/**
 * Hands out a service that is created only when first asked for, e.g. an API service whose
 * construction needs the network set-up, so that holders can be built before it.
 */
class LazyServiceProvider(provider: Provider<out Any>) {
    private val service: Any by lazy { provider.get() }

    /** The service, created on the first call; the caller names its type. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(): T = service as T
}
