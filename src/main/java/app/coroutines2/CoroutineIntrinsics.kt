/*
 * Turns a suspending block with a receiver into a continuation that starts the block when it is
 * resumed. When the block is already a BaseContinuationImpl, its own create call builds that
 * continuation. Otherwise an anonymous state machine wraps the probed completion, and its label
 * moves from 0 to 1 to 2 across resumes. The completion context chooses the base class:
 * RestrictedContinuationImpl for the empty context, ContinuationImpl for any other. The
 * intercepted extension falls back to the receiver itself.
 */
package app.coroutines2

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.ResultKt
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugProbesKt
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

@Suppress("UNCHECKED_CAST")
fun <R, T> createCoroutine(
    p: Function2<R, Continuation<T>, Any?>,
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // Every branch wraps this probed completion rather than the raw one, so debug probes observe
    // the new coroutine.
    val probeCompletion = DebugProbesKt.probeCoroutineCreated(completion)
    return if (p is BaseContinuationImpl) p.create(receiver, probeCompletion) else {
        val context = probeCompletion.context
        // This is an identity check against the singleton empty context, and the restricted base
        // takes no context argument.
        if (context === EmptyCoroutineContext) {
            object : RestrictedContinuationImpl(probeCompletion as Continuation<Any?>) {
                // 0: not started, 1: block invoked, 2: completed
                private var label = 0

                /**
                 * The first resume rethrows a failed start result, then runs the block and returns
                 * what it returns. The second resume hands the block's eventual result on.
                 */
                override fun w(result: Any?): Any? =
                    when (label) {
                        0 -> {
                            // The label is set before the block runs, so a resume that arrives
                            // after the block suspends takes the label 1 branch.
                            label = 1
                            ResultKt.throwOnFailure(result)
                            p.invoke(receiver, this as Continuation<T>)
                        }
                        1 -> {
                            label = 2
                            ResultKt.throwOnFailure(result)
                            result
                        }
                        else -> throw IllegalStateException("This coroutine had already completed")
                    }
            } as Continuation<Unit>
        } else {
            // This is the same state machine, but the context is passed to the base.
            object : ContinuationImpl(probeCompletion as Continuation<Any?>, context) {
                // 0: not started, 1: block invoked, 2: completed
                private var label = 0

                override fun w(result: Any?): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            ResultKt.throwOnFailure(result)
                            p.invoke(receiver, this as Continuation<T>)
                        }
                        1 -> {
                            label = 2
                            ResultKt.throwOnFailure(result)
                            result
                        }
                        else -> throw IllegalStateException("This coroutine had already completed")
                    }
            } as Continuation<Unit>
        }
    }
}

/**
 * Falls back to this when the receiver isn't a ContinuationImpl or y() returns null.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Continuation<T>.intercepted(): Continuation<T> =
    ((this as? ContinuationImpl)?.intercepted() ?: this) as Continuation<T>
