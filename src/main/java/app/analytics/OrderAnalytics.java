/*
 * Adds an order-creation event to Analytics as a static extension-style helper, attaching the zip
 * code through a local Function1 that writes it under a key from BundleKeys. The Analytics
 * receiver is only null-checked; the event goes through the static $default bridge.
 */
package app.analytics;

import android.os.Bundle;

import app.keys.BundleKeys;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class OrderAnalytics {
    /**
     * Computed once when the class loads, so every event uses the same key.
     */
    private static final String ZIP_CODE_KEY = BundleKeys.key("zipCode");

    public static final String getZipCodeKey() {
        return ZIP_CODE_KEY;
    }

    public static final void trackOrderCreated(Analytics analytics, final String zipCode) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");

        final class ZipCodeParams extends Lambda implements Function1 {
            ZipCodeParams() {
                super(1);
            }

            public final void putZipCode(Bundle bundle) {
                Intrinsics.checkNotNullParameter(bundle, "$this$track");

                // A null zip code leaves the bundle with only the category entry.
                if (zipCode != null) {
                    bundle.putString(OrderAnalytics.getZipCodeKey(), zipCode);
                }
            }

            @Override
            public Object invoke(Object obj) {
                putZipCode((Bundle) obj);
                return Unit.INSTANCE;
            }
        }

        // Mask 4 replaces the null label with an empty string, so no "value" entry is added, while
        // the ZipCodeParams action is kept; the event is ORDER_CREATED in category ORDER.
        Analytics.trackEventWithParams$default(AnalyticsCategory.ORDER, "ORDER_CREATED", null, new ZipCodeParams(), 4, null);
    }
}
