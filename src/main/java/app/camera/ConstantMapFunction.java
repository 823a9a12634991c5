/*
 * Maps each Insets value to the MapContract given at construction and ignores the value, so
 * CameraCenterController can turn map events into a stream of the map.
 */
package app.camera;

import app.map.model.Insets;
import eu.syrelio.features.map.MapContract;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ConstantMapFunction extends Lambda implements Function1 {
    final MapContract map;

    ConstantMapFunction(MapContract mapContract) {
        super(1);
        this.map = mapContract;
    }

    public final MapContract constantMap(Insets it) {
        return this.map;
    }

    @Override
    public Object invoke(Object object) {
        return this.constantMap((Insets)object);
    }
}
