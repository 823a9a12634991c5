/*
 * Looks up resource ids by name and type in the app's own package. A missing resource gives id 0.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;

import app.log.Logger;

public abstract class ResourceLookup {

    public static int getDrawableId(Context context, String name) {

        return getResourceId(context,"drawable", name);
    }

    private static int getResourceId(Context context, String resource, String name) {
        return context.getResources().getIdentifier(name, resource, context.getPackageName());
    }
    public static String getString(Context ctx, String name) {
        int id = getResourceId(ctx, "string", name);

        if (id == 0) {
            Logger.debug("Resource " + name + " not found");
            // getString is the only lookup here that throws for an unknown name; the id getters
            // return 0 instead.
            throw new Resources.NotFoundException();
        } else {
            return ctx.getString(id);
        }
    }

    public static int getStringId(Context ctx, String name) {
        return getResourceId(ctx, "string", name);
    }
}
