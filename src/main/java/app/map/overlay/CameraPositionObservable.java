/*
 * Streams Google Maps camera positions to an RxJava observer. subscribeMain pushes the map's
 * current position at once. createDisposable installs a CameraChangeDisposable as the map's
 * camera-move listener, so each move emits a fresh position. The disposable holds the same map and
 * observer, checks isDisposed before every emission, and clears the move listener when disposed.
 */
package app.map.overlay;

import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.model.CameraPosition;

import eu.syrelio.features.map.MainThreadObservable;

import io.reactivex.Observer;

public final class CameraPositionObservable
  extends MainThreadObservable
{
  private final GoogleMap map;
  
  public CameraPositionObservable(GoogleMap map)
  {
    super();
    this.map = map;
  }
  
  @Override
  protected void subscribeMain(Observer observer)
  {
    CameraPosition position = this.map.getCameraPosition();
    observer.onNext(position);
  }
  
  @Override
  protected MainThreadObservable.SafeDisposable createDisposable(Observer observer)
  {
    CameraChangeDisposable disposable = new CameraChangeDisposable(this.map, observer);
    // The map keeps a single move listener, so this replaces any listener set earlier.
    this.map.setOnCameraMoveListener(disposable);
    return disposable;
  }
  
  private final class CameraChangeDisposable
    extends MainThreadObservable.SafeDisposable
    implements GoogleMap.OnCameraMoveListener
  {
    private final GoogleMap map;
    private final Observer observer;
    
    public CameraChangeDisposable(GoogleMap map, Observer observer)
    {
      super();
      this.map = map;
      this.observer = observer;
    }
    
    @Override
    public void onCameraMove()
    {
      if (!isDisposed()) {
        CameraPosition position = this.map.getCameraPosition();
        this.observer.onNext(position);
      }
    }
    
    @Override
    protected void doDispose()
    {
      this.map.setOnCameraMoveListener(null);
    }
  }
}
