/*
 * A settings row that shows notification status and reacts to taps: if notifications are enabled
 * or disabled it opens the app's notification settings, and if the permission is denied it asks
 * for it, after a rationale dialog when the system suggests one. A launcher registered at
 * construction delivers the result, and a denial shows a dialog leading to notification settings.
 * bind must run before updateStatus, since it creates the binding both use.
 */
package permissions;

import app.binding.DoubleTextBinding;
import app.core.Strings;
import app.ui.IntentFactory;
import app.ui.NotificationStatus;

import settings.SettingsItem;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationPermissionItem extends SettingsItem {
   private DoubleTextBinding binding;
   private final ComponentActivity activity;
   /**
    * Registered once in the constructor and reused for every request; registration has to happen
    * before the activity is started.
    */
   private final ActivityResultLauncher permissionLauncher;

    public NotificationPermissionItem(ComponentActivity activity) {
       Intrinsics.checkNotNullParameter(activity, "activity");
       this.activity = activity;
       permissionLauncher = activity.registerForActivityResult(
             new ActivityResultContracts.RequestPermission(),
             granted -> onPermissionResult(this, granted)
       );
}

   private final void openPermissionSettings(Context context) {
      NotificationStatus status = NotificationStatus.Companion.getStatus(context);
      switch (status) {
      case ENABLED:
      case DISABLED:
         Intent intent = IntentFactory.instance.notificationSettingsIntent(context);
         context.startActivity(intent);
         break;
      case DENIED:
         // POST_NOTIFICATIONS became a runtime permission at API 33, so a DENIED status below that
         // level is treated as impossible and throws.
         if (Build.VERSION.SDK_INT < 33) {
            throw new IllegalStateException("API level < 33".toString());
         }

         this.requestNotificationWithRationale(context);
         break;
      // Any other status falls through, and the tap does nothing.
      default:
         break;
      }

   }

   private static final void onViewClicked(NotificationPermissionItem item, View clickedView) {
      Intrinsics.checkNotNullParameter(item, "this$0");
      Intrinsics.checkNotNullParameter(clickedView, "clickedView");
      Context context = clickedView.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      item.openPermissionSettings(context);
   }

   private static final void onPermissionResult(NotificationPermissionItem item, boolean granted) {
      Intrinsics.checkNotNullParameter(item, "this$0");
      // Cancel only dismisses the dialog; the positive button opens notification settings so the
      // user can enable notifications there.
      if (!granted) {
         (new MaterialAlertDialogBuilder(item.activity))
         .setTitle(Strings.notification_denied_title)
          .setMessage(Strings.notification_denied_message)
           .setNegativeButton(Strings.notification_denied_cancel, null)
            .setPositiveButton(Strings.notification_denied_open_settings,
             (dialog, which) -> openAppSettings(item, dialog, which)).show();
      }
   }

   private static final void openAppSettings(NotificationPermissionItem item, DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(item, "this$0");
      Intrinsics.checkNotNullParameter(dialog,"<anonymous parameter 0>");
      Intent intent = IntentFactory.instance.notificationSettingsIntent(item.activity);
      item.activity.startActivity(intent);
   }

   private final void requestNotificationPermission() {
      permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
   }

   private final boolean shouldShowNotificationRationale() {
      return this.activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
   }

   /**
    * Without a suggested rationale the request goes out at once; otherwise it waits for OK, and
    * cancel ends the flow.
    */
   private final void requestNotificationWithRationale(Context context) {
      if (!shouldShowNotificationRationale()) {
         requestNotificationPermission();
      } else {
         (new MaterialAlertDialogBuilder(context)).setTitle(Strings.notification_rationale_title).setMessage(Strings.notification_rationale_message).setNegativeButton(android.R.string.cancel, null).setPositiveButton(android.R.string.ok, (dialog, which) -> onRationaleConfirmed(this, dialog, which)).show();
      }
   }

   private static final void onRationaleConfirmed(NotificationPermissionItem item, DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(item, "this$0");
      Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
      item.requestNotificationPermission();
   }

   /**
    * Inflates the row attached to the parent, sets the fixed label and wires the click handler;
    * the status text comes from updateStatus.
    */
   @Override
   public void bind(ViewGroup parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      DoubleTextBinding inflated = DoubleTextBinding.inflate(inflater, parent, true);
      Intrinsics.checkNotNullExpressionValue(inflated,"inflate(...)");
      this.binding = inflated;
      DoubleTextBinding current;
      if (inflated == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      } else {
         current = inflated;
      }

      current.secondText.setText(Strings.notification_permission_label);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      DoubleTextBinding target = current;
      target.container.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View clickedView) {
            onViewClicked(NotificationPermissionItem.this, clickedView);
         }
      });
   }

   @Override
   public void updateStatus() {
      NotificationStatus.Companion companion = NotificationStatus.Companion;
      DoubleTextBinding stored = this.binding;
      DoubleTextBinding rootBinding = stored;
      if (stored == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         rootBinding = null;
      }

      Context context = rootBinding.getRoot().getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      NotificationStatus status = companion.getStatus(context);
      int text;
      switch (status) {
      // ENABLED reads as granted from API 33, where a runtime permission exists, and as enabled
      // below it.
      case ENABLED:
         if (Build.VERSION.SDK_INT >= 33) {
            text = Strings.notification_status_granted;
         } else {
            text = Strings.notification_status_enabled;
         }
         break;
      case DISABLED:
         text = Strings.notification_status_disabled;
         break;
      case DENIED:
         text = Strings.notification_status_denied;
         break;
      // An unexpected status throws NoWhenBranchMatchedException.
      default:
         throw new NoWhenBranchMatchedException();
      }

      DoubleTextBinding statusBinding = this.binding;
      if (statusBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         statusBinding = null;
      }

      statusBinding.firstText.setText(text);
   }
}
