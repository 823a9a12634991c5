/*
 * Sends every runnable to the shared DefaultScheduler as blocking work, and is the base that
 * IoDispatcher narrows through limitedParallelism.
 */
package app.dispatch2;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.scheduling.TasksKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.LimitedDispatcherKt;

final class LimitedIoDispatcher extends CoroutineDispatcher {
  public static final LimitedIoDispatcher instance;

  static {
    instance = new LimitedIoDispatcher();
  }

  private LimitedIoDispatcher() {
  }

  @Override
  public void dispatch(CoroutineContext context, Runnable runnable) {
    // The given context is not used: each task goes out with the blocking task context and with
    // tail dispatch set to false.
    DefaultScheduler.INSTANCE.dispatchWithContext(runnable, TasksKt.BlockingContext, false);
  }

  @Override  // CoroutineDispatcher
  public CoroutineDispatcher limitedParallelism(int parallelism) {
    // Limits below 1 are rejected here, before the choice between returning this dispatcher and
    // wrapping it.
    LimitedDispatcherKt.checkParallelism(parallelism);
    // A limit at or above TasksKt.MAX_POOL_SIZE needs no extra wrapping, so this dispatcher itself is returned.
    return parallelism >= TasksKt.MAX_POOL_SIZE ? this : super.limitedParallelism(parallelism);
  }
}
