package app.analytics

import android.os.Bundle

/** Kotlin form of [Analytics.trackEventWithParams] for events without a label. */
fun track(category: AnalyticsCategory, action: String, params: Bundle.() -> Unit = {}) =
    Analytics.trackEventWithParams(category, action, "", params)
