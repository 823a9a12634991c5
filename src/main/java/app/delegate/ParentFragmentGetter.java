/*
 * Kotlin one-argument function object mapping a fragment to its parent fragment, null for a
 * fragment with no parent; the shared INSTANCE serves every use.
 */
package app.delegate;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ParentFragmentGetter extends Lambda implements Function1 {
    public static final ParentFragmentGetter INSTANCE = new ParentFragmentGetter();

    public ParentFragmentGetter() {
        super(1);
    }

    public final Fragment invoke(@NonNull Fragment it) {
        return it.getParentFragment();
    }

    @Override
    public Object invoke(Object o) {
        return invoke((Fragment) o);
    }
}
