package app.dispatch2;

import Fb.E_2;

import Mb.c_2;
import Mb.l_2;

final class LimitedIoDispatcher extends E_2 {
  public static final LimitedIoDispatcher instance;

  static {
    instance = new LimitedIoDispatcher();
  }

  private LimitedIoDispatcher() {
  }

  @Override
  public void g1(ib.g_2 context, Runnable runnable) {
    c_2.v.dispatchTo(runnable, l_2.h, false);
  }

  @Override  // Fb.E_2
  public E_2 i1(int parallelism) {
    Kb.m_2.a(parallelism);
    // A limit at or above l_2.d needs no extra wrapping, so this dispatcher itself is returned.
    return parallelism >= l_2.d ? this : super.i1(parallelism);
  }
}
