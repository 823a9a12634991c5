@file:JvmName("LoadingSingles")

package app.payment3

import eu.syrelio.common.ProgressButton
import io.reactivex.Single

/**
 * Kotlin form of [LoadingSingleUtilsKt.withLoading]: the button shows loading while the Single is
 * subscribed.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Single<T>.withLoading(progressButton: ProgressButton): Single<T> =
    LoadingSingleUtilsKt.withLoading(this, progressButton) as Single<T>
