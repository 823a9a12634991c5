/*
 * Answers two notification questions for a Context: whether the system lets the app post
 * notifications at all, and whether the runtime notification permission is denied. The public
 * functions delegate to private helpers. isDeniedBy is simply the negation of
 * NotificationStatus.Companion.isEnabled.
 */
package app.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public abstract class NotificationUtilsKt {
   public static final boolean isNotificationsEnabled(Context context) {
      return areSystemNotificationsEnabled(context);
   }

   public static final boolean isNotificationPermissionDenied(Context context) {
      return checkPostNotificationsDenied(context);
   }

   private static final boolean areSystemNotificationsEnabled(Context context) {
      NotificationManager manager = (NotificationManager)ContextCompat.getSystemService(context, NotificationManager.class);
      // A missing NotificationManager counts as disabled.
      return manager != null ? manager.areNotificationsEnabled() : false;
   }

   public static final boolean isDeniedBy(NotificationStatus.Companion $this$isDeniedBy, Context context) {
      Intrinsics.checkNotNullParameter($this$isDeniedBy, "<this>");
      Intrinsics.checkNotNullParameter(context, "context");
      return !$this$isDeniedBy.isEnabled(context);
   }

   private static final boolean checkPostNotificationsDenied(Context context) {
      boolean denied = false;
      // The runtime notification permission only exists from API 33 on.
      if (Build.VERSION.SDK_INT < 33) {
         return false;
      } else {
         // -1 is PackageManager.PERMISSION_DENIED.
         if (context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == -1) {
            denied = true;
         }

         return denied;
      }
   }
}
