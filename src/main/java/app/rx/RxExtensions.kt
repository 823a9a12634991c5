@file:JvmName("RxExtensions")

package app.rx

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import java.util.Optional

/*
 * Kotlin forms of the app's Rx helpers: the stream logging of RxLoggingKt and the Optional
 * unwrapping of ReactiveOptionalKt, plus a few small operators the screens share.
 */

fun <T> Observable<T>.logObservable(
    tag: String,
    maxLogLength: Int = 180,
    formatter: (T) -> String = { it.toString() }
): Observable<T> {
    @Suppress("UNCHECKED_CAST")
    return RxLoggingKt.logObservable(this, tag, maxLogLength, formatter) as Observable<T>
}

fun <T> Maybe<T>.logMaybe(
    tag: String,
    maxLogLength: Int = 180,
    formatter: (T) -> String = { it.toString() }
): Maybe<T> {
    @Suppress("UNCHECKED_CAST")
    return RxLoggingKt.logMaybe(this, tag, maxLogLength, formatter) as Maybe<T>
}

fun <T> Single<T>.logSingle(
    tag: String,
    maxLogLength: Int = 180,
    formatter: (T) -> String = { it.toString() }
): Single<T> {
    @Suppress("UNCHECKED_CAST")
    return RxLoggingKt.logSingle(this, tag, maxLogLength, formatter) as Single<T>
}

fun Completable.logCompletable(tag: String): Completable = RxLoggingKt.logCompletable(this, tag)

/** The values of present Optionals; an empty Optional completes the Maybe empty. */
fun <T : Any> Maybe<Optional<T>>.unwrapMaybeOptional(): Maybe<T> {
    @Suppress("UNCHECKED_CAST")
    return ReactiveOptionalKt.unwrapMaybeOptional(this) as Maybe<T>
}

/** The value of a present Optional; an empty Optional gives an empty Maybe. */
fun <T : Any> Single<Optional<T>>.unwrapSingleOptional(): Maybe<T> {
    @Suppress("UNCHECKED_CAST")
    return ReactiveOptionalKt.unwrapSingleOptional(this) as Maybe<T>
}

/** The values of present Optionals; empty ones are skipped. */
fun <T : Any> Observable<Optional<T>>.unwrapObservableOptional(): Observable<T> {
    @Suppress("UNCHECKED_CAST")
    return ReactiveOptionalKt.unwrapObservableOptional(this) as Observable<T>
}

/** Subscribes on the IO scheduler. */
fun <T> Single<T>.subscribeOnIo(): Single<T> = subscribeOn(Schedulers.io())

/** One upstream subscription shared by all subscribers, replaying the latest value to late ones. */
fun <T> Observable<T>.shared(): Observable<T> = replay(1).refCount()

/** Combines the latest values of all [sources], in their order, whenever one of them emits. */
fun <T : Any, R : Any> Observables.combineLatest(
    sources: List<Observable<out T>>,
    combiner: (List<T>) -> R
): Observable<R> = Observable.combineLatest(sources) { values ->
    @Suppress("UNCHECKED_CAST")
    combiner(values.map { it as T })
}
