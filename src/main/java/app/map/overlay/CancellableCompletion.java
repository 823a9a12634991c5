package app.map.overlay;

import J3.c_2;

import io.reactivex.CompletableEmitter;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The flag turns true after either a() or b(), so isCancelled also reports true after normal
 * completion.
 */
public final class CancellableCompletion
  extends AtomicBoolean
  implements c_2.a_2
{
  private final CompletableEmitter emitter;
  
  public CancellableCompletion(CompletableEmitter emitter)
  {
    super(false);
    this.emitter = emitter;
  }
  
  @Override
  public void a()
  {
    set(true);
    // Passes a new CancellationException to the emitter.
    this.emitter.a(new CancellationException());
  }
  
  @Override
  public void b()
  {
    set(true);
    this.emitter.onComplete();
  }
  
  public final boolean isCancelled()
  {
    return get();
  }
}
