package app.core;

final class ErrorLogger extends tb.o_2 implements sb.l_2 {

  public static final ErrorLogger INSTANCE = new ErrorLogger();

  ErrorLogger() {
    super(1);
  }

  /**
   * Only logs the throwable; nothing is rethrown or retried.
   */
  public final void logError(Throwable it) {
      vc.a_2.c(it );
  }

  @Override
  public Object k(Object p1) {
    this.logError((Throwable)p1);
    return eb.v_2.a;
  }
}
