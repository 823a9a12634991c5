/*
 * Receives app-link callbacks and forwards each one two ways: the source and first URI go to the
 * attribution manager, and the source and second URI go to the shared analytics instance.
 */
package app.deeplink;

import android.net.Uri;

import app.analytics.Analytics;
import app.attribution.AttributionManager;

import kotlin.jvm.internal.Intrinsics;

public final class AppLinkTracker implements AppLinkListener {

    private final AttributionManager attributionManager;

    public AppLinkTracker(AttributionManager appLinkAttributionManager) {
        Intrinsics.checkNotNullParameter(appLinkAttributionManager, "appLinkAttributionManager");
        this.attributionManager = appLinkAttributionManager;
    }

    @Override
    public void onAppLink(String source, Uri uri, Uri uri2) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // Attribution runs before analytics, so an exception thrown here skips the tracking call
        // below.
        this.attributionManager.handleAppLink(source, uri);
        Analytics.INSTANCE.trackDeepLink(source, uri2);
    }
}
