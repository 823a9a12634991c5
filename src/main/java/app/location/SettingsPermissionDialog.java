package app.location;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.ui.IntentFactory;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Intrinsics;

/**
 * After location access was denied: a dialog whose settings button opens the app's system settings
 * page, where the permission can be changed by hand. Completes when the dialog is closed either way.
 */
public abstract class SettingsPermissionDialog {

    /**
     * Subscribes on the main thread because the dialog is built and shown there. Disposing the
     * subscription dismisses the dialog.
     */
    public static final Completable show(Activity activity, SettingsDialogStrings strings) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(strings, "strings");
        Completable completable = Completable.create(emitter -> {
            AlertDialog dialog = new MaterialAlertDialogBuilder(activity)
                    .setTitle(strings.getTitle())
                    .setMessage(strings.getMessage())
                    .setPositiveButton(strings.getSettingsButton(), (DialogInterface dialogInterface, int which) ->
                            activity.startActivity(IntentFactory.instance.appDetailsIntent(activity)))
                    .setNegativeButton(strings.getCancelButton(), null)
                    .setOnDismissListener(dialogInterface -> emitter.onComplete())
                    .show();
            emitter.setCancellable(dialog::dismiss);
        }).subscribeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(completable, "subscribeOn(...)");
        return completable;
    }
}
