package app.map.overlay;

import com.google.android.gms.maps.GoogleMap;

import io.reactivex.CompletableEmitter;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The flag turns true after either onCancel() or onFinish(), so isCancelled also reports true after normal
 * completion.
 */
public final class CancellableCompletion
  extends AtomicBoolean
  implements GoogleMap.CancelableCallback
{
  private final CompletableEmitter emitter;
  
  public CancellableCompletion(CompletableEmitter emitter)
  {
    super(false);
    this.emitter = emitter;
  }
  
  @Override
  public void onCancel()
  {
    set(true);
    // Passes a new CancellationException to the emitter.
    this.emitter.onError(new CancellationException());
  }
  
  @Override
  public void onFinish()
  {
    set(true);
    this.emitter.onComplete();
  }
  
  public final boolean isCancelled()
  {
    return get();
  }
}
