/*
 * A stateless one-argument function that wraps the throwable it receives in an
 * IllegalStateException labelled "error with location" and passes it to the app logger. invoke
 * casts its argument to Throwable and returns Unit.
 */
package app.maps;

import kotlin.Unit;

import logs.AppLogger;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class LocationErrorLogger extends Lambda implements Function1 {

  public static final LocationErrorLogger instance = new LocationErrorLogger();

  LocationErrorLogger() {
    super(1);
  }

  public final void logError(Throwable error) {
    IllegalStateException logError = new IllegalStateException("error with location", error);
    AppLogger.logError(logError);
  }

  @Override
  public Object invoke(Object obj) {
    logError((Throwable) obj);
    return Unit.INSTANCE;
  }
}
