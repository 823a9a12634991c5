/*
 * Adds an RxJava timeout to an observable from a java.time Duration, using the finest TimeUnit
 * whose value fits in a long.
 */
package eu.syrelio.features.maps.active;

import kotlin.Pair;
import kotlin.TuplesKt;

import io.reactivex.Observable;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public abstract class ObservableTimeoutKt {
   public static final Observable withTimeout(Observable observable, Duration duration) {
      return applyTimeout(observable, duration);
   }

   private static final Observable applyTimeout(Observable observable, Duration duration) {
      Pair timeout;
      // Falls back to coarser units when the duration does not fit into a long
      try {
         timeout = TuplesKt.to(duration.toNanos(), TimeUnit.NANOSECONDS);
      } catch (ArithmeticException e) {
         try {
            timeout = TuplesKt.to(duration.toMillis(), TimeUnit.MILLISECONDS);
         } catch (ArithmeticException e1) {
            timeout = TuplesKt.to(duration.getSeconds(), TimeUnit.SECONDS);
         }
      }

      // The resulting observable fails with a TimeoutException if the first item, or any later
      // item, does not arrive within that span.
      Observable result = observable.timeout(((Number)timeout.component1()).longValue(), (TimeUnit)timeout.component2());
      Intrinsics.checkNotNullExpressionValue(result, "timeout(...)");
      return result;
   }
}
