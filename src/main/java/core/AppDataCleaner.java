package core;

import android.content.Context;

import java.io.File;

import eu.syrelio.App;

/**
 * Clears the app's stored data (its files, caches and no-backup files) for the debug reset, so
 * the restarted app starts without them.
 */
public final class AppDataCleaner {

    private final Context context;

    private AppDataCleaner(Context context) {
        this.context = context;
    }

    public static AppDataCleaner getInstance() {
        return new AppDataCleaner(App.getInstance());
    }

    public void clear() {
        deleteContents(context.getFilesDir());
        deleteContents(context.getCacheDir());
        deleteContents(context.getNoBackupFilesDir());
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
