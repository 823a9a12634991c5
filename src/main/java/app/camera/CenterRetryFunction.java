/*
 * Builds, for one camera handler, the stream whose emissions make CameraCenterController retry.
 * The stream starts with true only if the handler reports locked when the stream is subscribed,
 * then emits true for every later center request.
 */
package app.camera;

import eu.syrelio.features.maps.camera.MapCameraController;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CenterRetryFunction extends Lambda implements Function1 {
    final CameraCenterController controller;

    CenterRetryFunction(CameraCenterController controller) {
        super(1);
        this.controller = controller;
    }

    private static final Boolean applyMapping(Function1 tmp0, Object p0) {
        return (Boolean)tmp0.invoke(p0);
    }

    private static final Boolean isLocked(MapCameraController handler) {
        return handler.isLocked();
    }

    private static final boolean applyPredicate(Function1 tmp0, Object p0) {
        return (Boolean)tmp0.invoke(p0);
    }

    public final ObservableSource createRetrySource(MapCameraController handler) {
        Observable center = CameraCenterController.getCenterRequests(this.controller);
        Function1 function1 = AlwaysTrueFunction.INSTANCE;
        Observable valve = center.map(o -> applyMapping(function1, o));
        // fromCallable defers isLocked until subscription, so the lock state is read then rather
        // than when this source is built.
        Observable mapCamera = Observable.fromCallable(() -> isLocked(handler));
        Function1 function2 = IdentityBooleanFunction.INSTANCE;
        // Filtering on the value itself drops false, so an unlocked handler contributes no initial
        // emission.
        Observable locked = mapCamera.filter(o -> applyPredicate(function2, o));
        return valve.startWith(locked);
    }

    @Override
    public Object invoke(Object object) {
        return this.createRetrySource((MapCameraController)object);
    }
}
