/*
 * Kotlin one-argument function, shared as INSTANCE, that casts its input to Throwable, logs it
 * with Timber at error level and returns Unit, so it can serve as an RxJava error handler.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class ErrorLogger extends Lambda implements Function1 {

  public static final ErrorLogger INSTANCE = new ErrorLogger();

  ErrorLogger() {
    super(1);
  }

  public final void logError(Throwable it) {
      Timber.e(it );
  }

  @Override
  public Object invoke(Object p1) {
    this.logError((Throwable)p1);
    return Unit.INSTANCE;
  }
}
