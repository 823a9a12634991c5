/*
 * Predicate for lastKnownLocation that accepts only LocationFix values whose age, nowNanos minus
 * the fix timestamp, is at most maxAge; NoLocation is rejected. Example: with now at 100 s, a fix
 * at 70 s is 30 s old and passes a 30 s limit, while a fix at 69 s fails.
 */
package app.maps;

import java.time.Duration;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MaxAgeFilter extends Lambda implements Function1 {

  MaxAgeFilter(long now, Duration duration) {
    super(1);

    this.nowNanos = now;
    this.maxAge = duration;
  }

  public final Boolean isFresh(LocationResponse userLocation) {
    Intrinsics.checkNotNullParameter(userLocation, "userLocation");
    return (userLocation instanceof LocationResponse.LocationFix)
        && Duration.ofNanos(
            this.nowNanos - ((LocationResponse.LocationFix) userLocation).getTimestamp())
        .compareTo(this.maxAge) <= 0;
  }

  @Override
  public Object invoke(Object obj) {
    return isFresh((LocationResponse) obj);
  }

  final long nowNanos;
  final Duration maxAge;
}
