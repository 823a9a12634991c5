package app.dispatch2;

import Fb.L_2;

import Mb.i_2;

public final class RunnableTask extends SchedulerTask {
  public final Runnable block;

  public RunnableTask(Runnable block, long submissionTime, i_2 taskContext) {
    super(submissionTime, taskContext);
    this.block = block;
  }

  @Override
  public void run() {
    try {
      this.block.run();
    }
    finally {
      this.taskContext.a();
    }
  }

  @Override
  public String toString() {
    return "Task[" + L_2.a(this.block) + "@" + L_2.b(this.block) + ", " + this.submissionTime + ", " + this.taskContext + "]";
  }
}
