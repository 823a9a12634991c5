/*
 * Decorates a SnapshotCache with a maximum age. Saving and clearing go straight through to the
 * base cache, while getFresh loads the stored snapshot and keeps it only if it is not older than
 * maxAge. Age is measured against the clock at the moment the filter runs, not when getFresh is
 * called.
 */
package app.cache;

import io.reactivex.Maybe;

import java.time.Duration;
import java.time.Instant;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExpiringCache {
  private final SnapshotCache baseCache;
  private final Duration maxAge;

  public ExpiringCache(SnapshotCache baseCache, Duration maxAge) {
    Intrinsics.checkNotNullParameter(baseCache, "baseCache");
    Intrinsics.checkNotNullParameter(maxAge, "maxAge");
    this.baseCache = baseCache;
    this.maxAge = maxAge;
  }

  public final void save(Object data) {
    Intrinsics.checkNotNullParameter(data, "data");
    baseCache.save(data);
  }

  public final void clear() {
    baseCache.clear();
  }

  /**
   * The returned Maybe emits the snapshot only when it passes the freshness check and otherwise
   * completes empty; errors from the base load pass through unchanged.
   */
  public final Maybe getFresh() {
    final Maybe cachedData = baseCache.load();
    final FreshFilter freshFilter = new FreshFilter();
    final Maybe freshData = cachedData.filter(o -> invokePredicate(freshFilter, o));
    Intrinsics.checkNotNullExpressionValue(freshData, "filter(...)");
    return freshData;
  }

  private final boolean isExpired(CacheSnapshot $this$isExpired) {
    Instant now = Instant.now();
    Intrinsics.checkNotNullExpressionValue(now, "now(...)");
    Duration age = Duration.between($this$isExpired.getTimestamp(), now);
    // Expired only when strictly older than maxAge: with a maxAge of 10 minutes, a snapshot
    // exactly 10 minutes old still counts as fresh, and a timestamp in the future gives a negative
    // age, so it never expires.
    return (age.compareTo(maxAge) > 0);
  }

  /**
   * Bridges the Kotlin predicate to the Rx filter; a null snapshot makes it throw.
   */
  private static boolean invokePredicate(Function1 $tmp0, Object p0) {
    Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
    Intrinsics.checkNotNullParameter(p0, "p0");
    return (Boolean) $tmp0.invoke(p0);
  }

  public final SnapshotCache getBaseCache() {
    return this.baseCache;
  }

  /**
   * Inner predicate that reaches this cache's maxAge through isStale and returns true for
   * snapshots that are still fresh.
   */
  private final class FreshFilter extends Lambda<Boolean> implements Function1<CacheSnapshot,Boolean> {
    FreshFilter() {
      super(1);
    }

    public final Boolean isFresh(CacheSnapshot cacheSnapshot) {
      Intrinsics.checkNotNullParameter(cacheSnapshot, "cacheSnapshot");
      return !isStale(cacheSnapshot);
    }

    public Boolean invoke(CacheSnapshot p1) {
      return isFresh(p1);
    }
  }

  private final boolean isStale(CacheSnapshot cacheSnapshot) {
    return isExpired(cacheSnapshot);
  }
}
