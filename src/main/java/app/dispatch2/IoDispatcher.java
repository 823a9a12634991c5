/*
 * A singleton coroutine dispatcher, reported as "Dispatchers.IO", that forwards every task to a
 * parallelism-limited view of LimitedIoDispatcher and also serves as its own Executor. Closing it
 * always throws.
 */
package app.dispatch2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

import kotlinx.coroutines.internal.SystemPropsKt;

import java.util.concurrent.Executor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ranges.RangesKt;

public final class IoDispatcher extends ExecutorCoroutineDispatcher implements Executor {
  public static final IoDispatcher instance;
  private static final CoroutineDispatcher dispatcher;

  static {
    IoDispatcher ioDispatcher = new IoDispatcher();
    instance = ioDispatcher;
    // The limit comes from the system property kotlinx.coroutines.io.parallelism, and its default
    // is the larger of 64 and the processor count, so 8 processors give 64 and 96 give 96.
    dispatcher = LimitedIoDispatcher.instance.limitedParallelism(SystemPropsKt.systemProp$default("kotlinx.coroutines.io.parallelism", RangesKt.coerceAtLeast(64, SystemPropsKt.getAVAILABLE_PROCESSORS()), 0, 0, 12, null));
  }

  private IoDispatcher() {
  }

  @Override
  public void close() {
    throw new IllegalStateException("Cannot be invoked on Dispatchers.IO".toString());
  }

  @Override  // java.util.concurrent.Executor
  public void execute(Runnable runnable) {
    // Executor submissions carry no coroutine context, so the empty context is passed on to
    // dispatch.
    this.dispatch(EmptyCoroutineContext.INSTANCE, runnable);
  }

  @Override
  public void dispatch(CoroutineContext context, Runnable runnable) {
    IoDispatcher.dispatcher.dispatch(context, runnable);
  }

  @Override
  public String toString() {
    return "Dispatchers.IO";
  }

  @Override
  public Executor getExecutor() {
    return this;
  }
}
