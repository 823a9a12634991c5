@file:JvmName("ResourceStreams")

package app.resource

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/*
 * Kotlin forms of the Resource stream helpers in ResourceExtensionsKt.
 */

/** Wraps each value in a success, an error in an ErrorResource with [data], and starts with Loading([data]). */
fun <T> Observable<T>.withLoadingAndError(data: T? = null): Observable<Resource<T>> {
    @Suppress("UNCHECKED_CAST")
    return ResourceExtensionsKt.withLoadingAndError(this, data) as Observable<Resource<T>>
}

/** The Single version: Loading first, then the success or an error without data. */
fun <T> Single<T>.singleToResource(): Observable<Resource<T>> {
    @Suppress("UNCHECKED_CAST")
    return ResourceExtensionsKt.singleToResource(this) as Observable<Resource<T>>
}

/** The data of the successes only. */
fun <T> Observable<out Resource<T>>.dataValues(): Observable<T> {
    @Suppress("UNCHECKED_CAST")
    return ResourceExtensionsKt.dataValues(this) as Observable<T>
}

/** The data of the successes of [observable] only. */
@JvmName("dataValuesOf")
fun <T> dataValues(observable: Observable<out Resource<T>>): Observable<T> = observable.dataValues()

/** The data of the successes only (the same as [dataValues]). */
fun <T> Observable<out Resource<T>>.successValues(): Observable<T> = dataValues()

/** Maps the data inside each resource and keeps its state; a success mapped to null becomes empty. */
fun <T, R> Observable<out Resource<T>>.mapResourceData(block: (T) -> R?): Observable<Resource<R>> {
    @Suppress("UNCHECKED_CAST")
    return ResourceExtensionsKt.mapResourceData(this, block as (Any?) -> Any?) as Observable<Resource<R>>
}

/** The same as [mapResourceData]. */
fun <T, R> Observable<out Resource<T>>.mapResource(block: (T) -> R?): Observable<Resource<R>> =
    mapResourceData(block)

/** Drops the loading resources (see NotErrorFilter); errors and empty ones pass. */
fun <T> Observable<out Resource<T>>.filterNotError(): Observable<Resource<T>> {
    @Suppress("UNCHECKED_CAST")
    return ResourceExtensionsKt.filterNotError(this) as Observable<Resource<T>>
}

/** Loading and error states keep the last known data. */
fun <T> Observable<out Resource<T>>.scanResources(): Observable<Resource<T>> {
    @Suppress("UNCHECKED_CAST")
    return ResourceExtensionsKt.scanResources(this) as Observable<Resource<T>>
}

/** The data of a success; any other state completes empty. */
fun <T> Single<out Resource<T>>.singleToMaybeData(): Maybe<T> {
    @Suppress("UNCHECKED_CAST")
    return ResourceExtensionsKt.singleToMaybeData(this) as Maybe<T>
}
