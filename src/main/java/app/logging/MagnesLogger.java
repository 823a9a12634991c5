/*
 * Writes prefixed messages and throwables to the Android log, but only when the system property
 * "magnes.debug.mode" reads as true. Level 3 logs as error, 2 as warning, 1 as info and 0 as
 * debug, and any other level logs nothing.
 */
package app.logging;

import android.util.Log;

public abstract class MagnesLogger {
  private static boolean debugMode;

  static {
    // Read once when the class loads, so a later change to the property has no effect;
    // Boolean.valueOf yields true only for "true" in any letter case.
    debugMode = Boolean.valueOf(System.getProperty("magnes.debug.mode", Boolean.FALSE.toString()));
  }

  public static void logMessage(Class clazz, int logLevel, String message) {
    if (debugMode) {
      String msg = "****MAGNES DEBUGGING MESSAGE**** : " + message;

      switch (logLevel) {
        case 3:
          if (debugMode) {
            Log.e(clazz.getSimpleName(), msg);
          }
          break;
        case 2:
          Log.w(clazz.getSimpleName(), msg);
          break;
        case 1:
          Log.i(clazz.getSimpleName(), msg);
          break;
        case 0:
          Log.d(clazz.getSimpleName(), msg);
          break;
      } 
    } 
  }

  /**
   * A null throwable message shows as the text "null" after the prefix, while the stack trace
   * still goes to the log.
   */
  public static void logThrowable(Class clazz, int logLevel, Throwable throwable) {
    if (debugMode) {
      switch (logLevel) {
        case 3:
          if (debugMode) {
            Log.e(clazz.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + throwable.getMessage(), throwable);
          }
          break;
        case 2:
          Log.w(clazz.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + throwable.getMessage(), throwable);
          break;
        case 1:
          Log.i(clazz.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + throwable.getMessage(), throwable);
          break;
        case 0:
          Log.d(clazz.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + throwable.getMessage(), throwable);
          break;
      } 
    } 
  }
}
