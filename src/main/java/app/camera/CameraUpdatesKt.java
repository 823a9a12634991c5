/*
 * Drives a map's camera from a stream of camera updates. applyMapUpdates nests two
 * switchMapCompletable calls: a new update cancels the work left over from the previous one, and a
 * new map from mapObservable cancels the move on the old map. For each update and map pair, the
 * camera is moved and then awaitMapMoved waits for a further move, at which point the whole
 * Completable fails. The lambda$ helpers only adapt Kotlin Function1 instances to RxJava's
 * Function and Predicate.
 */
package app.camera;

import app.map.model.CameraUpdate;

import eu.syrelio.features.map.MapContract;

import kotlin.jvm.functions.Function1;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public abstract class CameraUpdatesKt {
    public static final Completable applyMapUpdates(Observable<CameraUpdate> observable, final Observable<MapContract> mapObservable) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        Intrinsics.checkNotNullParameter(mapObservable, "mapObservable");
        final Function1<CameraUpdate, CompletableSource> function1 = new Function1<CameraUpdate, CompletableSource>() {
            @Override
            public final CompletableSource invoke(final CameraUpdate update) {
                Intrinsics.checkNotNullParameter(update, "update");
                Observable observable2 = mapObservable;
                final Function1<MapContract, CompletableSource> function12 = new Function1<MapContract, CompletableSource>() {
                    @Override
                    public final CompletableSource invoke(MapContract map) {
                        Intrinsics.checkNotNullParameter(map, "map");
                        // andThen subscribes to the wait only after moveCamera completes, so
                        // positions reported while the move itself is running are not counted.
                        Completable completableMoveCamera = map.moveCamera(update);
                        Completable completableMapMovedCompletable = mapMovedCompletable(map);
                        return completableMoveCamera.andThen(completableMapMovedCompletable);
                    }
                };
                // Inner switch on the map stream: a newly emitted map disposes the move or wait on
                // the previous map, and the same update is applied to the new map.
                return observable2.switchMapCompletable(new io.reactivex.functions.Function() {
                    @Override
                    public final Object apply(Object p0) {
                        return handleUpdate$lambda$0(function12, p0);
                    }
                });
            }
        };
        // Outer switch: each incoming update disposes whatever the previous update was still
        // doing, so only the latest update is in flight. An error from any inner Completable,
        // including the "Map Moved" error, ends the returned Completable.
        Completable completable = observable.switchMapCompletable(new io.reactivex.functions.Function() {
            @Override
            public final Object apply(Object p0) {
                return applyMapUpdates$lambda$1(function1, p0);
            }
        });
        Intrinsics.checkNotNullExpressionValue(completable, "switchMapCompletable(...)");
        return completable;
    }

    public static final Completable mapMovedCompletable(MapContract mapContract) {
        return awaitMapMoved(mapContract);
    }

    /**
     * Keeps only Moved positions from the map, discards the first one and takes the next. When
     * that one arrives, or when the stream ends without it, the result fails with
     * RuntimeException("Map Moved"). Example: the sequence Moved, Moved fails at the second
     * position, while a single Moved leaves the result pending. The result therefore never
     * completes normally.
     */
    private static final Completable awaitMapMoved(MapContract mapContract) {
        Completable completable = mapContract.observeSelection().filter(new io.reactivex.functions.Predicate() {
            @Override
            public final boolean test(Object obj) {
                return mapMovedCompletable$lambda$0(MapMovedFilter.INSTANCE, obj);
            }
        }).skip(1L).firstElement().ignoreElement().andThen(Completable.error(new RuntimeException("Map Moved")));
        Intrinsics.checkNotNullExpressionValue(completable, "andThen(...)");
        return completable;
    }

    /**
     * Casts the Function1 result to the CompletableSource that RxJava expects; the helper below
     * does the same.
     */
    private static final CompletableSource handleUpdate$lambda$0(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (CompletableSource) tmp0.invoke(p0);
    }

    private static final CompletableSource applyMapUpdates$lambda$1(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (CompletableSource) tmp0.invoke(p0);
    }

    /**
     * Unboxes the Boolean, because RxJava's Predicate returns a primitive.
     */
    private static final boolean mapMovedCompletable$lambda$0(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ((Boolean) tmp0.invoke(p0)).booleanValue();
    }
}
