package app.delegate;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import functions.l_2;

import tb.o_2;

/**
 * Function object mapping a fragment to its parent, which is null for a fragment not nested in
 * another fragment.
 */
public final class ParentFragmentGetter extends o_2 implements l_2 {
    public static final ParentFragmentGetter INSTANCE = new ParentFragmentGetter();

    public ParentFragmentGetter() {
        super(1);
    }

    public final Fragment invoke(@NonNull Fragment it) {
        return it.getParentFragment();
    }

    @Override
    public Object k(Object o) {
        return invoke((Fragment) o);
    }
}
