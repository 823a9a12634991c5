package app.core;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * Reads the app's resources through a context.
 */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    /** The text of the string resource with the given id, in the context's locale. */
    public static String getString(Context context, @StringRes int id) {
        return context.getResources().getString(id);
    }
}
