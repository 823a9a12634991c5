package app.dispatch2;

import Fb.g0_2;

import Mb.a_2;
import Mb.i_2;

public abstract class SchedulerDispatcher extends g0_2 {
  private final int corePoolSize;
  private final long idleWorkerKeepAliveNs;
  private final int maxPoolSize;
  private final String schedulerName;
  private a_2 scheduler;

  public SchedulerDispatcher(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
    this.corePoolSize = corePoolSize;
    this.maxPoolSize = maxPoolSize;
    this.idleWorkerKeepAliveNs = idleWorkerKeepAliveNs;
    this.schedulerName = schedulerName;
    // Built once from the four settings, which must already be assigned when this runs.
    this.scheduler = this.createScheduler();
  }

  private final a_2 createScheduler() {
    return new a_2(this.corePoolSize, this.maxPoolSize, this.idleWorkerKeepAliveNs, this.schedulerName);
  }

  @Override
  public void g1(ib.g_2 context, Runnable runnable) {
    // Dispatches without an explicit task context or tail-dispatch flag.
    a_2.B(this.scheduler, runnable, null, false, 6, null);
  }

  public final void dispatchTo(Runnable runnable, i_2 taskContext, boolean tailDispatch) {
    this.scheduler.u(runnable, taskContext, tailDispatch);
  }
}
