/*
 * Base dispatcher that owns one CoroutineScheduler, built from the pool sizes, idle keep-alive
 * time and name passed to its constructor. dispatch submits with the scheduler's default
 * arguments, while dispatchTo passes an explicit task context and tail-dispatch flag.
 */
package app.dispatch2;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;

import kotlinx.coroutines.scheduling.CoroutineScheduler;
import kotlinx.coroutines.scheduling.TaskContext;
import kotlin.coroutines.CoroutineContext;

public abstract class SchedulerDispatcher extends ExecutorCoroutineDispatcher {
  private final int corePoolSize;
  private final long idleWorkerKeepAliveNs;
  private final int maxPoolSize;
  private final String schedulerName;
  private CoroutineScheduler scheduler;

  public SchedulerDispatcher(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
    this.corePoolSize = corePoolSize;
    this.maxPoolSize = maxPoolSize;
    this.idleWorkerKeepAliveNs = idleWorkerKeepAliveNs;
    this.schedulerName = schedulerName;
    // The scheduler is built last because createScheduler reads the four fields; calling it before
    // they are assigned would pass zeros and a null name.
    this.scheduler = this.createScheduler();
  }

  private final CoroutineScheduler createScheduler() {
    return new CoroutineScheduler(this.corePoolSize, this.maxPoolSize, this.idleWorkerKeepAliveNs, this.schedulerName);
  }

  @Override
  public void dispatch(CoroutineContext context, Runnable runnable) {
    CoroutineScheduler.dispatch$default(this.scheduler, runnable, null, false, 6, null);
  }

  public final void dispatchTo(Runnable runnable, TaskContext taskContext, boolean tailDispatch) {
    this.scheduler.u(runnable, taskContext, tailDispatch);
  }
}
