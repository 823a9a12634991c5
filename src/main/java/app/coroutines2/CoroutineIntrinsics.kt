package app.coroutines2

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

@Suppress("UNCHECKED_CAST")
fun <R, T> createCoroutine(
    p: Function2<R, Continuation<T>, Any?>,
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    val probeCompletion = kb.h_2.a(completion)
    return if (p is kb.a_2) p.h(receiver, probeCompletion) else {
        val context = probeCompletion.context
        // Both branches run the same three-step machine. They differ only in base class, and the
        // empty-context one takes no context argument.
        if (context === EmptyCoroutineContext) {
            object : kb.j_2(probeCompletion as Continuation<Any?>) {
                // 0: not started, 1: block invoked, 2: completed
                private var label = 0

                override fun w(result: Any?): Any? =
                    when (label) {
                        // The first resume invokes the block with this object as its continuation.
                        0 -> {
                            label = 1
                            eb.o_2.b(result)
                            p.invoke(receiver, this as Continuation<T>)
                        }
                        // The second resume passes the block's result through as the final value.
                        // Any further resume throws.
                        1 -> {
                            label = 2
                            eb.o_2.b(result)
                            result
                        }
                        else -> throw IllegalStateException("This coroutine had already completed")
                    }
            } as Continuation<Unit>
        } else {
            object : kb.d_2(probeCompletion as Continuation<Any?>, context) {
                // 0: not started, 1: block invoked, 2: completed
                private var label = 0

                override fun w(result: Any?): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            eb.o_2.b(result)
                            p.invoke(receiver, this as Continuation<T>)
                        }
                        1 -> {
                            label = 2
                            eb.o_2.b(result)
                            result
                        }
                        else -> throw IllegalStateException("This coroutine had already completed")
                    }
            } as Continuation<Unit>
        }
    }
}

/**
 * Falls back to this when the receiver isn't a kb.d_2 or y() returns null.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Continuation<T>.intercepted(): Continuation<T> =
    ((this as? kb.d_2)?.y() ?: this) as Continuation<T>
