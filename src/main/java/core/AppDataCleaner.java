package core;

import android.content.Context;

import java.io.File;

import eu.syrelio.App;

/**
 * Clears the app's stored data (its files, caches, no-backup files, preferences and databases)
 * for the debug reset, so the restarted app starts as after a fresh install.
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
        // Preferences are emptied through SharedPreferences, so the copies held in memory are
        // emptied too and a later write (the reset's token) does not bring them back.
        File[] prefs = new File(context.getDataDir(), "shared_prefs").listFiles();
        if (prefs != null) {
            for (File file : prefs) {
                String name = file.getName();
                if (name.endsWith(".xml")) {
                    context.getSharedPreferences(name.substring(0, name.length() - 4), Context.MODE_PRIVATE).edit().clear().commit();
                }
            }
        }
        for (String database : context.databaseList()) {
            context.deleteDatabase(database);
        }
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
