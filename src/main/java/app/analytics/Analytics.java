/*
 * Builds Android Bundle payloads for analytics events and hands them to AnalyticsLogger, with a
 * separate pass-through to the Adjust SDK. Category and optional label go into the bundle under
 * fixed keys, then a caller-supplied Function1 may add more entries before logging. The $default
 * bridge lets callers omit the label and the params action through a bit mask.
 */
package app.analytics;

import android.net.Uri;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import app.analytics2.AnalyticsLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class Analytics {
    public static final Analytics INSTANCE = new Analytics();

    /**
     * Kotlin lambda of arity one that leaves the bundle unchanged; its single INSTANCE is reused
     * as the default params action.
     */
    static final class EmptyParamsAction extends Lambda implements Function1 {
        public static final EmptyParamsAction INSTANCE = new EmptyParamsAction();

        EmptyParamsAction() {
            super(1);
        }

        public final void ignore(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "$this$null");
        }

        @Override
        public Object invoke(Object obj) {
            ignore((Bundle) obj);
            return Unit.INSTANCE;
        }
    }

    private Analytics() {
    }

    public static final void trackEvent(AnalyticsCategory category, String action) {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(action, "action");
        // Mask 12 sets both bits 4 and 8, so the event is logged with an empty label and no extra
        // params.
        trackEventWithParams$default(category, action, null, null, 12, null);
    }

    public static final void trackEventWithLabel(AnalyticsCategory category, String action, String label) {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(label, "label");
        // Mask 8 keeps the given label and substitutes the no-op params action.
        trackEventWithParams$default(category, action, label, null, 8, null);
    }

    public static final void trackEventWithParams(AnalyticsCategory category, String action, String label, Function1 paramsAction) {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(paramsAction, "paramsAction");
        Bundle bundle = new Bundle();
        bundle.putString("category", category.getValue());
        // An empty label is left out rather than stored as an empty "value" entry.
        if (label.length() > 0) {
            bundle.putString("value", label);
        }
        // Runs after category and label are set, so the action can overwrite either key.
        paramsAction.invoke(bundle);
        AnalyticsLogger.INSTANCE.logEvent(action, bundle);
    }

    // Mask bit 4 selects an empty label, mask bit 8 a no-op params action.
    public static void trackEventWithParams$default(AnalyticsCategory category, String action, String label, Function1 paramsAction, int mask, Object marker) {
        trackEventWithParams(category, action, (mask & 4) != 0 ? "" : label, (mask & 8) != 0 ? EmptyParamsAction.INSTANCE : paramsAction);
    }

    public static final void trackAdjustEvent(String str) {
        // A null token is ignored, so no Adjust event is sent.
        if (str != null) {
            Adjust.trackEvent(new AdjustEvent(str));
        }
    }

    public final void trackDeepLink(String str, Uri uri) {
        Bundle bundle = new Bundle();
        // Unlike trackEventWithParams, the "value" key is always present here, empty when str is
        // null, and the event name is fixed.
        bundle.putString("value", str != null ? str : "");
        bundle.putString("category", AnalyticsCategory.LANDING_PAGE.getValue());
        if (uri != null) {
            bundle.putString("referrer", uri.toString());
        }
        AnalyticsLogger.INSTANCE.logEvent("DEEP_LINK", bundle);
    }
}
