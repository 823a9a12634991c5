/*
 * Base for runnable scheduler tasks, holding a mutable submission time and task context; the
 * no-argument constructor starts at time 0 with the non-blocking context.
 */
package app.dispatch2;

import kotlinx.coroutines.scheduling.TaskContext;
import kotlinx.coroutines.scheduling.TasksKt;

public abstract class SchedulerTask implements Runnable {
  public long submissionTime;
  public TaskContext taskContext;

  public SchedulerTask() {
    this(0L, TasksKt.NonBlockingContext);
  }

  public SchedulerTask(long submissionTime, TaskContext taskContext) {
    this.submissionTime = submissionTime;
    this.taskContext = taskContext;
  }
}
