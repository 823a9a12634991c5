package app.map.overlay;

import J3.c_2;

import com.google.android.gms.maps.model.CameraPosition;

import eu.syrelio.features.map.MainThreadObservable;

import io.reactivex.Observer;

public final class CameraPositionObservable
  extends MainThreadObservable
{
  private final c_2 map;
  
  public CameraPositionObservable(c_2 map)
  {
    super();
    this.map = map;
  }
  
  @Override
  protected void subscribeMain(Observer observer)
  {
    // Emits the map's current camera position once on subscribe, whether or not the camera has
    // moved.
    CameraPosition position = this.map.e();
    observer.onNext(position);
  }
  
  @Override
  protected MainThreadObservable.SafeDisposable createDisposable(Observer observer)
  {
    CameraChangeDisposable disposable = new CameraChangeDisposable(this.map, observer);
    // This disposable is passed to map.p here, and doDispose later passes null to the same method.
    this.map.p(disposable);
    return disposable;
  }
  
  private final class CameraChangeDisposable
    extends MainThreadObservable.SafeDisposable
    implements c_2.c_3
  {
    private final c_2 map;
    private final Observer observer;
    
    public CameraChangeDisposable(c_2 map, Observer observer)
    {
      super();
      this.map = map;
      this.observer = observer;
    }
    
    @Override
    public void a()
    {
      // Skips camera callbacks that arrive after dispose.
      if (!isDisposed()) {
        // The position is read again from the map at each event, not taken from the callback.
        CameraPosition position = this.map.e();
        this.observer.onNext(position);
      }
    }
    
    @Override
    protected void doDispose()
    {
      this.map.p(null);
    }
  }
}
