/*
 * Returns RxJava's computation scheduler and Android's main-thread scheduler from instance
 * methods, so an instance can be passed to code that needs both schedulers.
 */
package eu.syrelio.features.map;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class RxSchedulers
{
  public final Scheduler computationScheduler()
  {
    Scheduler a = Schedulers.computation();
    Intrinsics.checkNotNullExpressionValue(a, "computation(...)");
    return a;
  }

  public final Scheduler mainThreadScheduler()
  {
    Scheduler a = AndroidSchedulers.mainThread();
    Intrinsics.checkNotNullExpressionValue(a, "mainThread(...)");
    return a;
  }
}
