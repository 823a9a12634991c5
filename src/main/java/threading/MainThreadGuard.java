package threading;

import android.os.Looper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

import kotlin.jvm.internal.Intrinsics;

/**
 * Helper for quickly asserting that the current thread can be guaranteed to be the main thread,
 * forwarding an error otherwise.
 */
public abstract class MainThreadGuard {

  /**
   * Off the main thread, the observer gets onSubscribe with a disposable and then an
   * IllegalStateException naming the current thread. This keeps the Rx order of onSubscribe before
   * onError.
   */
  public static boolean requireMainThread(Observer observer) {
    Intrinsics.checkParameterIsNotNull(observer, "observer");
    if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
      observer.onSubscribe(Disposables.empty());
      Thread currentThread = Thread.currentThread();
      Intrinsics.checkExpressionValueIsNotNull(currentThread, "Thread.currentThread()");
      observer.onError(
          new IllegalStateException(
              "Expected to be called on the main thread but was " + currentThread.getName()
          )
      );
      // A false result means the error has already been delivered, so the caller must emit nothing
      // more.
      return false;
    } else {
      return true;
    }
  }
}
