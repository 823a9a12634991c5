package app.delegate;

import androidx.annotation.NonNull;

import Bb.j_2;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import xb.b_2;

/**
 * Delegate holding one disposable. Assigning a new value first calls g() on the previous one.
 */
public final class DisposableProperty implements b_2 {
    private Disposable disposable;

    public DisposableProperty() {
        // The initial value comes from Disposables.a(), so neither a read nor the first
        // replacement sees null.
        Disposable disposableA = Disposables.a();
        this.disposable = disposableA;
    }

    @Override
    public Disposable a(Object thisRef, j_2 property) {
        return this.disposable;
    }

    public void replaceDisposable(@NonNull Object thisRef, @NonNull j_2 property, @NonNull Disposable value) {
        // This runs on the outgoing value even when the same instance is assigned again.
        this.disposable.g();
        this.disposable = value;
    }

    @Override
    public void b(Object thisRefObj, j_2 property, Object valueObj) {
        replaceDisposable(thisRefObj, property, (Disposable) valueObj);
    }
}
