/*
 * Dagger factory whose get returns a new RelayCameraController on every call. The factory itself
 * is a singleton created lazily through a nested holder class.
 */
package app.camera;

import dagger.internal.Factory;
import eu.syrelio.features.maps.camera.RelayCameraController;

public final class CameraProvider implements Factory {
  public static CameraProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static RelayCameraController newCameraState() {
    return new RelayCameraController();
  }

  @Override
  public RelayCameraController get() {
    return newCameraState();
  }

  private static abstract class SingletonHolder {
    private static final CameraProvider INSTANCE = new CameraProvider();
  }
}
