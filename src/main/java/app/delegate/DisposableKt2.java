/*
 * Returns a new, separate DisposableProperty on each call.
 */
package app.delegate;

import androidx.annotation.NonNull;

public abstract class DisposableKt2 {
    @NonNull
    public static final DisposableProperty createDisposable() {
        return new DisposableProperty();
    }
}
