/*
 * Reads two device settings: whether notifications can reach the user, and the primary locale. The
 * public functions only forward to the private helpers.
 */
package app.analytics2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.content.ContextCompat;

import app.ui.NotificationStatus;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public abstract class DeviceSettingsKt {
    public static final boolean areNotificationsEnabled(Context context) {
        return checkNotificationChannels(context);
    }

    public static final Locale getCurrentLocale(Context context) {
        return readPrimaryLocale(context);
    }

    private static final boolean checkNotificationChannels(Context context) {
        // A positive answer from NotificationStatus wins outright. The system NotificationManager
        // is consulted only when NotificationStatus reports notifications as disabled.
        if (NotificationStatus.Companion.isEnabled(context)) {
            return true;
        }
        NotificationManager notificationManager = ContextCompat.getSystemService(context, NotificationManager.class);
        if (notificationManager == null) {
            // Without a NotificationManager service there is nothing to check, so notifications
            // are treated as disabled.
            return false;
        }
        List<NotificationChannel> notificationChannels = notificationManager.getNotificationChannels();
        Intrinsics.checkNotNullExpressionValue(notificationChannels, "getNotificationChannels(...)");
        // Only the first channel is examined, even if other channels have a different importance.
        // An app with no channels gets null here and so counts as disabled.
        NotificationChannel notificationChannel = (NotificationChannel) CollectionsKt.firstOrNull(notificationChannels);
        // Notifications blocked for the app, a missing channel, or importance at or below zero (IMPORTANCE_NONE), count as disabled.
        if (!notificationManager.areNotificationsEnabled() || notificationChannel == null || notificationChannel.getImportance() <= 0) {
            return false;
        }
        return true;
    }

    private static final Locale readPrimaryLocale(Context context) {
        // Index 0 is the most preferred entry in the configuration's priority-ordered locale list.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        Intrinsics.checkNotNullExpressionValue(locale, "get(...)");
        return locale;
    }
}
