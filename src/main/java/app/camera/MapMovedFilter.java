package app.camera;

import app.map.model.CameraPosition2;

import functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Passes only CameraPosition2.Moved positions. Every other position subtype is filtered out.
 */
final class MapMovedFilter extends Lambda implements Function1<CameraPosition2, Boolean> {
    public static final MapMovedFilter INSTANCE = new MapMovedFilter();

    MapMovedFilter() {
        super(1);
    }

    @Override
    public final Boolean invoke(CameraPosition2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.valueOf(it instanceof CameraPosition2.Moved);
    }
}
