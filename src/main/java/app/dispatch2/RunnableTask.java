/*
 * Wraps a Runnable as a scheduler task that carries its submission time and task context.
 */
package app.dispatch2;

import kotlinx.coroutines.DebugStringsKt;

import kotlinx.coroutines.scheduling.TaskContext;

public final class RunnableTask extends SchedulerTask {
  public final Runnable block;

  public RunnableTask(Runnable block, long submissionTime, TaskContext taskContext) {
    super(submissionTime, taskContext);
    this.block = block;
  }

  @Override
  public void run() {
    try {
      this.block.run();
    }
    finally {
      // Placed in finally so the task context call runs after the block even when the block
      // throws.
      this.taskContext.a();
    }
  }

  @Override
  public String toString() {
    return "Task[" + DebugStringsKt.getClassSimpleName(this.block) + "@" + DebugStringsKt.getHexAddress(this.block) + ", " + this.submissionTime + ", " + this.taskContext + "]";
  }
}
