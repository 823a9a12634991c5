/*
 * Property delegate holding one RxJava Disposable: reading returns the current one, and assigning
 * disposes the previous one before storing the new one, so a new subscription ends the old.
 */
package app.delegate;

import androidx.annotation.NonNull;

import kotlin.reflect.KProperty;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import kotlin.properties.ReadWriteProperty;

public final class DisposableProperty implements ReadWriteProperty {
    private Disposable disposable;

    public DisposableProperty() {
        // The initial value comes from Disposables.disposed(), so neither a read nor the first
        // replacement sees null.
        Disposable disposableA = Disposables.disposed();
        this.disposable = disposableA;
    }

    @Override
    @NonNull
    public Disposable getValue(Object thisRef, KProperty property) {
        return this.disposable;
    }

    public void replaceDisposable(@NonNull Object thisRef, @NonNull KProperty property, @NonNull Disposable value) {
        // Dispose comes first, so assigning the same Disposable again disposes it and then stores
        // it.
        this.disposable.dispose();
        this.disposable = value;
    }

    @Override
    public void setValue(Object thisRefObj, KProperty property, Object valueObj) {
        // The cast fails with ClassCastException for a non-Disposable value before the old one is
        // disposed.
        replaceDisposable(thisRefObj, property, (Disposable) valueObj);
    }
}
