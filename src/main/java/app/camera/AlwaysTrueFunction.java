/*
 * Shared stateless Function1 that maps any center request to Boolean.TRUE, so CenterRetryFunction
 * can turn every center request into a retry signal.
 */
package app.camera;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AlwaysTrueFunction extends Lambda implements Function1 {
    public static final AlwaysTrueFunction INSTANCE = new AlwaysTrueFunction();

    AlwaysTrueFunction() {
        super(1);
    }

    public final Boolean toTrue(CameraCenterController.CenterRequest it) {
        return Boolean.TRUE;
    }

    @Override
    public Object invoke(Object object) {
        return this.toTrue((CameraCenterController.CenterRequest)object);
    }
}
