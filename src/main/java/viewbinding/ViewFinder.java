package viewbinding;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * Child lookups for view bindings: a view with the given id below the root, not the root itself.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /** The child view with the given id, typed as the caller expects; null when there is none. */
    @Nullable
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** The child view with the given id; null when there is none. */
    @Nullable
    public static View findChildView(View rootView, @IdRes int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
