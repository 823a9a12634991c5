/*
 * A settings row that shows the current location permission state and, when tapped, moves the user
 * one step toward precise location. Tapping opens app details if fine location is granted, asks
 * for fine location if only coarse is granted, asks for both if neither is, and opens system
 * location settings if location is off. Requests go through two permission gates registered at
 * construction; a rationale dialog may come first, and a denial result offers a dialog leading to
 * app settings. bind must run before updateStatus, since it creates the binding both use.
 */
package permissions;

import app.binding.DoubleTextBinding;
import app.core.Strings;
import app.ui.IntentFactory;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import settings.SettingsItem;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import permissionrequest.MultiPermissionGate;
import permissionrequest.MultiPermissionGateFactory;
import permissionrequest.PermissionGate;
import permissionrequest.PermissionGateFactory;

import location.LocationPermission;
import location.LocationStatus;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class LocationPermissionItem extends SettingsItem {
   /**
    * Null until bind runs; updateStatus and bind's own reads throw
    * UninitializedPropertyAccessException if it is still null.
    */
   private DoubleTextBinding binding;
   private final ComponentActivity activity;
   private final PermissionGate fineLocationGate;
   private final MultiPermissionGate coarseLocationGate;

   /**
    * registerForActivityResult must be called before the activity reaches the STARTED state, so
    * this item has to be constructed early in the activity's life.
    */
   public LocationPermissionItem(ComponentActivity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");

      this.activity = activity;
      // Requests coarse and fine together and is used when neither is granted; its callback checks
      // only the coarse result.
      this.coarseLocationGate = MultiPermissionGateFactory
         .create(activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
            result -> onCoarseResult(this, result)),
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"
         );
      // Requests fine location alone, used once coarse is already granted.
      this.fineLocationGate = PermissionGateFactory
         .create(activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            granted -> onFineResult(this, granted)), "android.permission.ACCESS_FINE_LOCATION"
      );
   }

   private static final void onCoarseResult(LocationPermissionItem item, Map<String, Boolean> result) {
      Intrinsics.checkNotNullParameter(item, "this$0");
      Intrinsics.checkNotNullParameter(result, "result");
      // A missing entry counts as denied. Cancel only dismisses the dialog; the positive button
      // opens app details, where the user can grant the permission by hand.
      if (!result.getOrDefault("android.permission.ACCESS_COARSE_LOCATION", Boolean.FALSE)) {
         (new MaterialAlertDialogBuilder(item.activity)).setTitle(Strings.location_denied_title).setMessage(Strings.location_denied_message).setNegativeButton(Strings.location_denied_cancel, null).setPositiveButton(Strings.location_denied_open_settings, (dialog, which) -> onSettingsDialogOk(item, dialog, which)).show();
      }
   }

   private static final void onSettingsDialogOk(LocationPermissionItem item, DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(item, "this$0");
      Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
      Intent intent = IntentFactory.instance.appDetailsIntent(item.activity);
      item.activity.startActivity(intent);
   }

   private static final void onFineResult(LocationPermissionItem item, boolean result) {
      Intrinsics.checkNotNullParameter(item, "this$0");
      // Same denial handling as onCoarseResult, with the fine-location texts.
      if (!result) {
         (new MaterialAlertDialogBuilder(item.activity)).setTitle(Strings.fine_location_denied_title).setMessage(Strings.fine_location_denied_message).setNegativeButton(Strings.fine_location_denied_cancel, null).setPositiveButton(Strings.fine_location_denied_open_settings, (dialog, which) -> onFineSettingsDialogOk(item, dialog, which)).show();
      }
   }

   private static final void onFineSettingsDialogOk(LocationPermissionItem item, DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(item, "this$0");
      Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
      Intent intent = IntentFactory.instance.appDetailsIntent(item.activity);
      item.activity.startActivity(intent);
   }

   /**
    * Each tap re-resolves the status, so the action matches the current state; a status other than
    * the four checked does nothing.
    */
   private final void handleClick(Context context) {
      LocationStatus status = LocationStatus.resolver.resolve(context);
      if (status == LocationPermission.FINE) {
         Intent intent = IntentFactory.instance.appDetailsIntent(context);
         context.startActivity(intent);
      } else if (status == LocationPermission.COARSE) {
         this.requestFineRationale(context);
      } else if (status == LocationPermission.NONE) {
         this.requestLocationPermissions(context);
      } else if (Intrinsics.areEqual(status, LocationStatus.DisabledLocationStatus.INSTANCE)) {
         Intent intent = IntentFactory.instance.locationSettingsIntent();
         context.startActivity(intent);
      }

   }

   private static final void onViewClicked(LocationPermissionItem item, View clickedView) {
      Intrinsics.checkNotNullParameter(item, "this$0");
      Intrinsics.checkNotNullParameter(clickedView, "clickedView");
      Context context = clickedView.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      item.handleClick(context);
   }

   private final void requestCoarse() {
      this.coarseLocationGate.request();
   }

   private final void requestFine() {
      this.fineLocationGate.request();
   }

   /**
    * Both permissions are requested together, so a rationale is shown if the system suggests one
    * for either.
    */
   private final boolean shouldShowCoarseRationale() {
      return this.activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION") || this.shouldShowFineRationale();
   }

   private final boolean shouldShowFineRationale() {
      return this.activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION");
   }

   /**
    * Re-checks that neither permission is granted and throws IllegalStateException otherwise.
    * Without a suggested rationale it requests at once; with one, the request waits for OK, and
    * cancel ends the flow.
    */
   private final void requestLocationPermissions(Context context) {
      if (LocationStatus.resolver.resolve(context) != LocationPermission.NONE) {
         throw new IllegalStateException("Only try requesting both coarse and fine location permission if both are denied".toString());
      } else if (!this.shouldShowCoarseRationale()) {
         this.requestCoarse();
      } else {
         (new MaterialAlertDialogBuilder(context)).setTitle(Strings.location_rationale_title).setMessage(Strings.location_rationale_message).setNegativeButton(android.R.string.cancel, null).setPositiveButton(android.R.string.ok, (dialog, which) -> onCoarseRationaleOk(this, dialog, which)).show();
      }
   }

   private static final void onCoarseRationaleOk(LocationPermissionItem item, DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(item, "this$0");
      Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
      item.requestCoarse();
   }

   /**
    * Same pattern as requestLocationPermissions, but requires coarse-only access and asks for fine
    * location alone.
    */
   private final void requestFineRationale(Context context) {
      if (LocationStatus.resolver.resolve(context) != LocationPermission.COARSE) {
         throw new IllegalStateException("Only try requesting fine location permission if it coarse-only is granted".toString());
      } else if (!this.shouldShowFineRationale()) {
         this.requestFine();
      } else {
         (new MaterialAlertDialogBuilder(context)).setTitle(Strings.fine_location_rationale_title).setMessage(Strings.fine_location_rationale_message).setNegativeButton(android.R.string.cancel, null).setPositiveButton(android.R.string.ok, (dialog, which) -> onFineRationaleOk(this, dialog, which)).show();
      }
   }

   private static final void onFineRationaleOk(LocationPermissionItem item, DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(item, "this$0");
      Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
      item.requestFine();
   }

   /**
    * Inflates the row attached to the parent, fills the fixed label and wires the click handler;
    * the status text is left to updateStatus.
    */
   @Override
   public void bind(ViewGroup parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      DoubleTextBinding inflated = DoubleTextBinding.inflate(inflater, parent, true);
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
      this.binding = inflated;
      DoubleTextBinding current;
      if (inflated == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      } else {
         current = inflated;
      }

      current.secondText.setText(Strings.location_permission_label);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      DoubleTextBinding target = current;
      target.container.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View clickedView) {
            onViewClicked(LocationPermissionItem.this, clickedView);
         }
      });
   }

   /**
    * Maps the current location status to its status string for fine, coarse, none or disabled; any
    * other status throws NoWhenBranchMatchedException.
    */
   @Override
   public void updateStatus() {
      LocationStatus.Resolver resolver = LocationStatus.resolver;
      DoubleTextBinding stored = this.binding;
      DoubleTextBinding rootBinding = stored;
      if (stored == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         rootBinding = null;
      }

      Context context = rootBinding.getRoot().getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      LocationStatus status = resolver.resolve(context);
      int text;
      if (status == LocationPermission.FINE) {
         text = Strings.location_status_fine;
      } else if (status == LocationPermission.COARSE) {
         text = Strings.location_status_coarse;
      } else if (status == LocationPermission.NONE) {
         text = Strings.location_status_none;
      } else {
         if (!Intrinsics.areEqual(status, LocationStatus.DisabledLocationStatus.INSTANCE)) {
            throw new NoWhenBranchMatchedException();
         }

         text = Strings.location_status_disabled;
      }

      DoubleTextBinding statusBinding = this.binding;
      if (statusBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         statusBinding = null;
      }

      statusBinding.firstText.setText(text);
   }
}
