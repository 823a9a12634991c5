package app.maps;

import util.v_2;

import logging.AppLogger;

import functions.l_2;

import tb.o_2;

/**
 * Wraps each error in an IllegalStateException, so the original stays attached as the cause.
 */
final class LocationErrorLogger extends o_2 implements l_2 {

  public static final LocationErrorLogger instance = new LocationErrorLogger();

  LocationErrorLogger() {
    super(1);
  }

  public final void logError(Throwable error) {
    IllegalStateException logError = new IllegalStateException("error with location", error);
    AppLogger.instance.error(logError);
  }

  @Override
  public Object k(Object obj) {
    logError((Throwable) obj);
    return v_2.a;
  }
}
