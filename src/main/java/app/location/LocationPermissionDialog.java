/*
 * Turns an alert dialog's outcome into a Single<Boolean>. Subscribing builds and shows the dialog
 * on the main thread. A positive click only sets a shared flag; the dismiss listener, which fires
 * however the dialog closes, runs the matching hook and then emits the flag through a
 * DialogResultConsumer. Disposing the Single dismisses the dialog.
 */
package app.location;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Cancellable;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Shows a dialog built from the given strings and emits whether it was closed through the positive
 * button.
 */
public abstract class LocationPermissionDialog {
    /**
     * Nothing is shown until subscription; subscribeOn puts the create block on the main thread,
     * whatever thread subscribes.
     */
    public static final Single<Boolean> showRationaleDialog(Context context, DialogStrings dialogStrings, DialogHooks hooks) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dialogStrings, "dialogStrings");
        Intrinsics.checkNotNullParameter(hooks, "hooks");
        Single<Boolean> single = Single.<Boolean>create((emitter) -> {
            showDialogOnEmitter(context, dialogStrings, hooks, emitter);
        }).subscribeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(single, "subscribeOn(...)");
        return single;
    }

    private static final Cancellable createDialog(Context context, DialogStrings dialogStrings, Consumer<Boolean> resultConsumer, DialogHooks hooks) {
        // Set only by the positive click and read on dismiss, so closing by back press or the
        // negative button emits false.
        final BooleanRef isPositive = new BooleanRef();

        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setTitle(dialogStrings.getTitle())
                .setMessage(dialogStrings.getMessage())
                .setPositiveButton(dialogStrings.getPositiveButton(), (dialogInterface, i) -> onPositiveClick(isPositive, dialogInterface, i))
                .setNegativeButton(dialogStrings.getNegativeButton(), null)
                .setOnDismissListener((dialogInterface) -> {
                    onDialogDismiss(isPositive, hooks, resultConsumer, dialogInterface);
                })
                .show();

        Intrinsics.checkNotNullExpressionValue(dialog, "show(...)");
        // Becomes the emitter's cancellable, so disposing the subscription closes the dialog.
        return () -> {
            dialog.dismiss();
        };
    }

    private static final void showDialogOnEmitter(Context context, DialogStrings dialogStrings, DialogHooks hooks, SingleEmitter<Boolean> emitter) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(dialogStrings, "$dialogStrings");
        Intrinsics.checkNotNullParameter(hooks, "$hooks");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        DialogResultConsumer resultConsumer = new DialogResultConsumer(emitter);
        Cancellable cancellable = createDialog(context, dialogStrings, resultConsumer, hooks);
        // Ties the dialog's lifetime to the subscription from the moment it is shown.
        emitter.setCancellable(cancellable);
    }

    private static final void onPositiveClick(BooleanRef isPositive, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(isPositive, "$isPositive");
        Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
        isPositive.element = true;
    }

    private static final void onDialogDismiss(BooleanRef isPositive, DialogHooks hooks, Consumer resultConsumer, DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(isPositive, "$isPositive");
        Intrinsics.checkNotNullParameter(hooks, "$hooks");
        Intrinsics.checkNotNullParameter(resultConsumer, "$resultConsumer");
        // The hooks run before the result is emitted, so their side effects come before
        // subscribers see the value.
        if (isPositive.element)
            hooks.onPositive();
        else
            hooks.onNegative();
        resultConsumer.accept(isPositive.element);
    }
}
