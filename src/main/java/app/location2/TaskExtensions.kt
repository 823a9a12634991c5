package app.location2

import com.google.android.gms.tasks.Task
import io.reactivex.Maybe

/**
 * Adapts a Play services task to a Maybe: a result succeeds with it, a null result or a cancelled
 * task completes empty, a failure ends in its exception.
 */
fun <T : Any> Task<T>.toMaybe(): Maybe<T> = Maybe.create { emitter ->
    addOnCanceledListener { emitter.onComplete() }
        .addOnFailureListener { emitter.tryOnError(it) }
        .addOnSuccessListener { result ->
            if (result != null) emitter.onSuccess(result) else emitter.onComplete()
        }
}
