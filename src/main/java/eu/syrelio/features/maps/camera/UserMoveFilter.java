package eu.syrelio.features.maps.camera;

import app.map.model.CameraPosition;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless predicate shared through INSTANCE. It is true only for CameraPosition.Moved and false
 * for every other camera position.
 */
final class UserMoveFilter extends Lambda<Boolean> implements Function1<CameraPosition, Boolean> {
    public static final UserMoveFilter INSTANCE = new UserMoveFilter();

    UserMoveFilter() {
        super(1);
    }

    @Override
    public final Boolean invoke(CameraPosition it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it instanceof CameraPosition.Moved;
    }
}
