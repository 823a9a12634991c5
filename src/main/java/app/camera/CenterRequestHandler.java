/*
 * Applies one center request to a camera handler: a request with force false is ignored; otherwise
 * the handler's following mode is set to the request's shouldRequestPermission flag.
 * CameraCenterController runs it for each request while a handler's stream is subscribed.
 */
package app.camera;

import eu.syrelio.features.maps.camera.MapCameraController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CenterRequestHandler extends Lambda implements Function1 {
    final MapCameraController handler;

    CenterRequestHandler(MapCameraController handler) {
        super(1);
        this.handler = handler;
    }

    public final void handleCenterRequest(CameraCenterController.CenterRequest centerRequest) {
        if (!centerRequest.getForce()) {
            return;
        }
        this.handler.setFollowing(centerRequest.getShouldRequestPermission());
    }

    @Override
    public Object invoke(Object object) {
        this.handleCenterRequest((CameraCenterController.CenterRequest)object);
        return Unit.INSTANCE;
    }
}
