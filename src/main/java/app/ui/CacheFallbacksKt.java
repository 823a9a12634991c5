/*
 * RxJava operators that replace a NoContentException in a stream with data loaded from a
 * SnapshotCache. fallbackToCache and onErrorFallback handle a stream that fails with the error.
 * fallbackToCacheResource and onErrorFallbackResource handle a stream whose items are Resource
 * values carrying it. Both build a lazy Maybe that loads the snapshot and takes its data; when the
 * cache yields nothing, the result is an EmptyCacheException wrapping the original
 * NoContentException. Other errors pass through untouched.
 */
package app.ui;

import eu.syrelio.common.EmptyCacheException;
import eu.syrelio.di.app.NoContentException;

import app.cache.CacheSnapshot;
import app.cache.SnapshotCache;
import app.resource.Resource;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class CacheFallbacksKt {
   /**
    * While the source succeeds it is returned as it is. Example: the source fails with
    * NoContentException and the cache holds a snapshot with data D, so subscribers receive D and
    * then completion.
    */
   public static final Observable fallbackToCache(Observable $this$fallbackToCache, final SnapshotCache fallbackCache) {
      Intrinsics.checkNotNullParameter($this$fallbackToCache, "<this>");
      Intrinsics.checkNotNullParameter(fallbackCache, "fallbackCache");
      Maybe cached = Maybe.fromCallable(() -> {
         return fallbackToCache$lambda$0(fallbackCache);
      });
      final Function1 dataGetter = CacheDataGetter.instance;
      Maybe data = cached.map(p0 -> {
         return fallbackToCache$lambda$1(dataGetter, p0);
      });
      Intrinsics.checkNotNullExpressionValue(data, "map(...)");
      return onErrorFallback($this$fallbackToCache, data);
   }

   private static final CacheSnapshot fallbackToCache$lambda$0(SnapshotCache $fallbackCache) {
      // Runs only when the fallback is subscribed, and blocks that thread until the cache load
      // finishes. A null snapshot makes fromCallable complete empty, which leads to the
      // EmptyCacheException branch.
      return (CacheSnapshot) $fallbackCache.load().blockingGet();
   }

   /**
    * The fallback may give at most one value. If it fails with an error of its own, that error
    * replaces the NoContentException.
    */
   public static final Observable onErrorFallback(Observable $this$onErrorFallback, final Maybe fallback) {
      Intrinsics.checkNotNullParameter($this$onErrorFallback, "<this>");
      Intrinsics.checkNotNullParameter(fallback, "fallback");
      final class FallbackErrorMapper extends Lambda implements Function1 {
         FallbackErrorMapper() {
            super(1);
         }

         private static final Throwable wrapNoContent(Throwable $e) {
            return (Throwable)(new EmptyCacheException((NoContentException)$e));
         }

         public final ObservableSource mapError(final Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            // An empty fallback turns the missing content into an EmptyCacheException.
            return e instanceof NoContentException ? fallback.switchIfEmpty(Single.error(() -> {
               return wrapNoContent(e);
            })).toObservable() : Observable.error(e);
         }

         @Override
         public Object invoke(Object error) {
            return this.mapError((Throwable)error);
         }
      }

      final Function1 errorMapper = new FallbackErrorMapper();
      // Items the source emitted before failing stay delivered; only the terminal error is
      // replaced by the stream that mapError builds.
      Observable resumed = $this$onErrorFallback.onErrorResumeNext((Object p0) -> {
         return onErrorFallback$lambda$2(errorMapper, p0);
      });
      Intrinsics.checkNotNullExpressionValue(resumed, "onErrorResumeNext(...)");
      return resumed;
   }

   private static final ObservableSource onErrorFallback$lambda$2(Function1 $tmp0, Object p0) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      Intrinsics.checkNotNullParameter(p0, "p0");
      return ((ObservableSource)$tmp0.invoke(p0));
   }

   /**
    * Resource counterpart of fallbackToCache: the cached data is wrapped in Resource.Success
    * before it replaces an error item.
    */
   public static final Observable fallbackToCacheResource(Observable $this$fallbackToCacheResource, final SnapshotCache fallbackCache) {
      Intrinsics.checkNotNullParameter($this$fallbackToCacheResource, "<this>");
      Intrinsics.checkNotNullParameter(fallbackCache, "fallbackCache");
      Maybe cached = Maybe.fromCallable(() -> {
         return fallbackToCacheResource$lambda$3(fallbackCache);
      });
      final Function1 dataGetter = ResourceDataGetter.instance;
      Maybe data = cached.map(p0 -> {
         return fallbackToCacheResource$lambda$4(dataGetter, p0);
      });
      Intrinsics.checkNotNullExpressionValue(data, "map(...)");
      return onErrorFallbackResource($this$fallbackToCacheResource, data);
   }

   private static final CacheSnapshot fallbackToCacheResource$lambda$3(SnapshotCache $fallbackCache) {
      return (CacheSnapshot) $fallbackCache.load().blockingGet();
   }

   /**
    * Every item goes through switchMapSingle. A newer item cancels a fallback lookup still running
    * for an older one, so only the newest item's result is emitted.
    */
   public static final Observable onErrorFallbackResource(Observable $this$onErrorFallbackResource, final Maybe fallback) {
      Intrinsics.checkNotNullParameter($this$onErrorFallbackResource, "<this>");
      Intrinsics.checkNotNullParameter(fallback, "fallback");
      final class ResourceErrorMapper extends Lambda implements Function1 {
         ResourceErrorMapper() {
            super(1);
         }

         private static final Resource applyResourceSingleMapper(Function1 $tmp0, Object p0) {
            Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
            Intrinsics.checkNotNullParameter(p0, "p0");
            return (Resource)$tmp0.invoke(p0);
         }

         public final SingleSource mapResource(Resource resource) {
            Intrinsics.checkNotNullParameter(resource, "resource");
            // Success resources, and error resources of any other kind, are emitted as they are.
            if (!(resource instanceof Resource.ErrorResource)) {
               return Single.just(resource);
            } else {
               Throwable e = ((Resource.ErrorResource)resource).getError();
               if (!(e instanceof NoContentException)) {
                  return Single.just(resource);
               } else {
                  Maybe fallbackMaybe = fallback;
                  final Function1 wrapper = ResourceWrapper.instance;
                  // Example: the fallback yields data D, so the error item is replaced by
                  // Resource.Success(D).
                  Maybe wrapped = fallbackMaybe.map(p0 -> {
                     return applyResourceSingleMapper(wrapper, p0);
                  });
                  // Without a cached value the error is replaced by an EmptyCacheException.
                  return wrapped.toSingle((Resource)(new Resource.ErrorResource(null, new EmptyCacheException((NoContentException)e))));
               }
            }
         }

         @Override
         public Object invoke(Object resource) {
            return this.mapResource((Resource)resource);
         }
      }

      final Function1 resourceMapper = new ResourceErrorMapper();
      Observable switched = $this$onErrorFallbackResource.switchMapSingle(p0 -> {
         return onErrorFallbackResource$lambda$5(resourceMapper, p0);
      });
      Intrinsics.checkNotNullExpressionValue(switched, "switchMapSingle(...)");
      return switched;
   }

   private static final SingleSource onErrorFallbackResource$lambda$5(Function1 $tmp0, Object p0) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      Intrinsics.checkNotNullParameter(p0, "p0");
      return ((SingleSource)$tmp0.invoke(p0));
   }

   private static final Object fallbackToCacheResource$lambda$4(Function1 $tmp0, Object p0) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      Intrinsics.checkNotNullParameter(p0, "p0");
      return $tmp0.invoke(p0);
   }

   private static final Object fallbackToCache$lambda$1(Function1 $tmp0, Object p0) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      Intrinsics.checkNotNullParameter(p0, "p0");
      return $tmp0.invoke(p0);
   }
}
