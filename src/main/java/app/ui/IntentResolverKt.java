/*
 * Tells whether any installed activity can handle an Intent by asking the PackageManager to
 * resolve it; a null resolution means there is no handler.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Intent解決ヘルパ
 */
public abstract class IntentResolverKt {
    public static final boolean isResolvable(Intent intent, PackageManager packageManager) {
        return canResolveActivity(intent, packageManager);
    }

    private static boolean canResolveActivity(Intent i, PackageManager pm) {
        return i.resolveActivity(pm) != null;
    }
}
