package app.dispatch2;

import Mb.i_2;
import Mb.l_2;

public abstract class SchedulerTask implements Runnable {
  public long submissionTime;
  public i_2 taskContext;

  /**
   * A task built without arguments has submission time zero.
   */
  public SchedulerTask() {
    this(0L, l_2.g);
  }

  public SchedulerTask(long submissionTime, i_2 taskContext) {
    this.submissionTime = submissionTime;
    this.taskContext = taskContext;
  }
}
