package app.dispatch2;

import Fb.E_2;
import Fb.g0_2;

import Kb.F_2;

import java.util.concurrent.Executor;

public final class IoDispatcher extends g0_2 implements Executor {
  public static final IoDispatcher instance;
  private static final E_2 dispatcher;

  static {
    IoDispatcher ioDispatcher = new IoDispatcher();
    instance = ioDispatcher;
    // The parallelism limit is read from the kotlinx.coroutines.io.parallelism system property,
    // with a default computed from 64.
    dispatcher = LimitedIoDispatcher.instance.i1(F_2.g("kotlinx.coroutines.io.parallelism", Ab.l_2.d(64, F_2.a()), 0, 0, 12, null));
  }

  private IoDispatcher() {
  }

  @Override
  public void close() {
    // This shared instance must never be shut down, so close always throws.
    throw new IllegalStateException("Cannot be invoked on Dispatchers.IO".toString());
  }

  @Override  // java.util.concurrent.Executor
  public void execute(Runnable runnable) {
    this.g1(ib.h_2.a, runnable);
  }

  @Override
  public void g1(ib.g_2 context, Runnable runnable) {
    IoDispatcher.dispatcher.g1(context, runnable);
  }

  @Override
  public String toString() {
    return "Dispatchers.IO";
  }
}
