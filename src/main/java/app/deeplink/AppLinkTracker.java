package app.deeplink;

import android.net.Uri;

import app.analytics.Analytics;
import app.attribution.AppLinkAttributionManager;

import tb.n_2;

public final class AppLinkTracker implements AppLinkListener {

    private final AppLinkAttributionManager attributionManager;

    public AppLinkTracker(AppLinkAttributionManager appLinkAttributionManager) {
        n_2.f(appLinkAttributionManager, "appLinkAttributionManager");
        this.attributionManager = appLinkAttributionManager;
    }

    /**
     * Only uri is required non-null. Attribution receives uri while analytics receives uri2, and
     * attribution always runs first.
     */
    @Override
    public void onAppLink(String source, Uri uri, Uri uri2) {
        n_2.f(uri, "uri");
        this.attributionManager.handleAppLink(source, uri);
        Analytics.INSTANCE.trackDeepLink(source, uri2);
    }
}
