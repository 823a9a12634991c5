/*
 * Rx glue for ExpiringCache: createExpiringCache wraps a snapshot cache with a maximum age, and
 * withCache puts any fresh cached data in front of a source Observable while saving each item the
 * source emits back into the cache.
 */
package app.cache;

import kotlin.jvm.functions.Function1;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.time.Duration;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public abstract class CacheRxKt {

  /**
   * Applies the function after null-checking it and its argument, so a null item fails with an
   * exception rather than reaching the function.
   */
  private static Object invoke(Function1 $tmp0, Object p0) {
    Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
    Intrinsics.checkNotNullParameter(p0, "p0");
    return $tmp0.invoke(p0);
  }

  private static void consume(Function1<Object,Unit> $tmp0, Object p0) {
    Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
    $tmp0.invoke(p0);
  }

  public static final ExpiringCache createExpiringCache(
      SnapshotCache cache,
      Duration maxAge
  ) {
    Intrinsics.checkNotNullParameter(cache, "<this>");
    Intrinsics.checkNotNullParameter(maxAge, "maxAge");
    return new ExpiringCache(cache, maxAge);
  }



  public static final Observable withCache(
      ExpiringCache expiringCache,
      Observable continuation
  ) {
    Intrinsics.checkNotNullParameter(expiringCache, "<this>");
    Intrinsics.checkNotNullParameter(continuation, "continuation");

    // defer makes the cache lookup happen at subscription time, not when withCache is called, so
    // each subscriber sees the cache as it is then.
    Maybe freshData = Maybe.defer(() -> expiringCache.getFresh());

    Function1 dataAccessor = SnapshotDataAccessor.INSTANCE;

    // Unwraps the fresh snapshot to its data; with no fresh snapshot this emits nothing and just
    // completes.
    Observable cached = freshData.map(o -> invoke(dataAccessor, o)).toObservable();
    Intrinsics.checkNotNullExpressionValue(cached, "toObservable(...)");
    Function1<Object, Unit> saveFunction = (Function1<Object, Unit>) new SaveFunction(expiringCache);
    // concatArrayEager subscribes to both sources at once but emits all cached items before any
    // source item, so the cached value comes first while the source is already running; each
    // source item is saved as it passes through.
    Observable result = Observable.concatArrayEager(cached, continuation.doOnNext(o -> consume(saveFunction, o)));
    Intrinsics.checkNotNullExpressionValue(result, "concatArrayEager(...)");
    return result;
  }

  /**
   * Function wrapper bound to one ExpiringCache that forwards each value to its save method and
   * returns Unit.
   */
  private static final class SaveFunction extends FunctionReferenceImpl implements Function1 {

    SaveFunction(Object receiver) {
      super(1, receiver, app.cache.ExpiringCache.class, "save", "save(Ljava/lang/Object;)V", 0);
    }

    public Unit invoke(Object p0) {
      save(p0);
      return Unit.INSTANCE;
    }

    public final void save(Object p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
    ((app.cache.ExpiringCache) receiver).save(p0);

    }
  }
}
