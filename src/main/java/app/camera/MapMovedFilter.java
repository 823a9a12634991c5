/*
 * Predicate singleton that CameraUpdatesKt.awaitMapMoved applies to a map's position stream.
 */
package app.camera;

import app.map.model.CameraPosition;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Passes only CameraPosition.Moved positions. Every other position subtype is filtered out.
 */
final class MapMovedFilter extends Lambda<Boolean> implements Function1<CameraPosition, Boolean> {
    public static final MapMovedFilter INSTANCE = new MapMovedFilter();

    MapMovedFilter() {
        super(1);
    }

    @Override
    public final Boolean invoke(CameraPosition it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.valueOf(it instanceof CameraPosition.Moved);
    }
}
