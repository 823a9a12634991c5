/*
 * Holds a value built once from the first caller's source, then hands back that cached value on
 * every later call.
 */
package app.ui;

import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class LazyValue<S, T> {
    /**
     * This field is volatile so the unsynchronized read in getOrCreate sees a value published by
     * another thread.
     */
    @Nullable private volatile T value;
    private Function1<? super S, ? extends T> creator;

    public LazyValue(Function1<? super S, ? extends T> creator) {
        this.creator = creator;
    }

    // Creates the value once, on first use, with double-checked locking.
    public final T getOrCreate(S source) {
        T rv = value;
        if (rv != null) {
            return rv;
        }

        synchronized (this) {
            rv = value;

            if (rv == null) {
                var creator = this.creator;
                Intrinsics.checkNotNull(creator);

                // Only the first source is used, and later sources are ignored. If the creator
                // returns null, the next call finds both value and creator null and fails at
                // checkNotNull.
                rv = creator.invoke(source);
                value = rv;
                // The creator is cleared so it can be garbage collected after use.
                this.creator = null;
            }
        }
        return rv;
    }
}
