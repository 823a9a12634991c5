@file:JvmName("DisposableKt")

package app.delegate

/*
 * Property delegates that hold one disposable: assigning a new one disposes the previous one
 * (see DisposableProperty).
 */

fun createDisposable(): DisposableProperty = DisposableKt2.createDisposable()

/** The same as [createDisposable]. */
fun disposableProperty(): DisposableProperty = DisposableKt2.createDisposable()

/** The same as [createDisposable]. */
fun bindOnce(): DisposableProperty = DisposableKt2.createDisposable()

/** Java callers that name the holder DisposableDelegates. */
object DisposableDelegates {
    @JvmStatic
    fun createDisposable(): DisposableProperty = DisposableKt2.createDisposable()
}
