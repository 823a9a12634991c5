/*
 * Looks up drawable resource IDs by name within the app's own package. The Resources and package
 * name are taken from the Context once, at construction.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class DrawableResolver {
    private final Resources resources;
    private final String packageName;

    public DrawableResolver(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        this.resources = resources;
        String packageName = context.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
        this.packageName = packageName;
    }

    /**
     * Resource names cannot contain '-', so hyphens become underscores; for example, "icon-paypal"
     * is looked up as "icon_paypal".
     */
    private String normalizeIconName(String iconName) {
        return StringsKt.replace(iconName, '-', '_', false);
    }

    /**
     * 名前からアプリ内に含まれるドローワブルリソースのIDを問い合わせる。
     *
     * @param iconName 取得したいドローワブルの名前
     * @return drawable ID or 0
     */
    public final int getDrawableId(String iconName) {
        Intrinsics.checkNotNullParameter(iconName, "iconName");
        // getIdentifier returns 0 when no drawable with that name exists, so callers must check
        // for 0 before using the ID.
        return resources.getIdentifier(normalizeIconName(iconName), "drawable", packageName);
    }
}
