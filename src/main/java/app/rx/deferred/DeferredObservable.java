/*
 * Base for observables whose subclasses register an observer and supply a value. Subscribing to
 * this observable registers the observer and then emits one created value, while subscribing
 * through asObservable only registers the observer and emits no value.
 */
package app.rx.deferred;

import io.reactivex.Observable;
import io.reactivex.Observer;

import kotlin.jvm.internal.Intrinsics;

public abstract class DeferredObservable extends Observable {
  protected abstract Object createValue();

  public final Observable asObservable() {
    return new SubscribeOnlyObservable();
  }

  @Override
  protected void subscribeActual(Observer observer) {
    Intrinsics.checkParameterIsNotNull(observer, "observer");
    this.subscribeObserver(observer);
    // The observer is registered before createValue runs, and no onComplete follows the value.
    observer.onNext(this.createValue());
  }

  protected abstract void subscribeObserver(Observer observer);

  // Subscribes the observer without emitting the created value.
  private final class SubscribeOnlyObservable extends Observable {
    @Override
    protected void subscribeActual(Observer observer) {
      Intrinsics.checkParameterIsNotNull(observer, "observer");
      DeferredObservable.this.subscribeObserver(observer);
    }
  }
}
