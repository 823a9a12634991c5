package app.location;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Cancellable;

import tb.C_2;
import tb.n_2;

/**
 * Shows a dialog built from the given strings and emits whether it was closed through the positive
 * button.
 */
public abstract class LocationPermissionDialog {
    /**
     * Subscribes on the main thread because the dialog is built and shown there. Each subscription
     * shows its own dialog.
     */
    public static final Single<Boolean> showRationaleDialog(Context context, DialogStrings dialogStrings, DialogHooks hooks) {
        n_2.f(context, "context");
        n_2.f(dialogStrings, "dialogStrings");
        n_2.f(hooks, "hooks");
        Single<Boolean> single = Single.<Boolean>create((emitter) -> {
            showDialogOnEmitter(context, dialogStrings, hooks, emitter);
        }).subscribeOn(AndroidSchedulers.mainThread());
        n_2.e(single, "subscribeOn(...)");
        return single;
    }

    /**
     * The positive click only sets the flag. The result is reported from onDialogDismiss, which
     * reads the flag, so the negative button needs no listener of its own.
     */
    private static final Cancellable createDialog(Context context, DialogStrings dialogStrings, Consumer<Boolean> resultConsumer, DialogHooks hooks) {
        final C_2 isPositive = new C_2();

        AlertDialog dialog = new f4.b_2(context)
                .t(dialogStrings.getTitle())
                .g(dialogStrings.getMessage())
                .p(dialogStrings.getPositiveButton(), (dialogInterface, i) -> onPositiveClick(isPositive, dialogInterface, i))
                .j(dialogStrings.getNegativeButton(), null)
                .n((dialogInterface) -> {
                    onDialogDismiss(isPositive, hooks, resultConsumer, dialogInterface);
                })
                .w();

        n_2.e(dialog, "show(...)");
        // Becomes the emitter's cancel action, so disposing the subscription dismisses the dialog.
        return () -> {
            dialog.dismiss();
        };
    }

    private static final void showDialogOnEmitter(Context context, DialogStrings dialogStrings, DialogHooks hooks, SingleEmitter<Boolean> emitter) {
        n_2.f(context, "$context");
        n_2.f(dialogStrings, "$dialogStrings");
        n_2.f(hooks, "$hooks");
        n_2.f(emitter, "emitter");
        DialogResultConsumer resultConsumer = new DialogResultConsumer(emitter);
        Cancellable cancellable = createDialog(context, dialogStrings, resultConsumer, hooks);
        emitter.setCancellable(cancellable);
    }

    private static final void onPositiveClick(C_2 isPositive, DialogInterface dialog, int which) {
        n_2.f(isPositive, "$isPositive");
        n_2.f(dialog, "<anonymous parameter 0>");
        isPositive.a = true;
    }

    /**
     * Hooks run before the result is emitted, so tracking is done before any downstream code
     * reacts.
     */
    private static final void onDialogDismiss(C_2 isPositive, DialogHooks hooks, Consumer resultConsumer, DialogInterface dialog) {
        n_2.f(isPositive, "$isPositive");
        n_2.f(hooks, "$hooks");
        n_2.f(resultConsumer, "$resultConsumer");
        if (isPositive.a)
            hooks.onPositive();
        else
            hooks.onNegative();
        resultConsumer.accept(isPositive.a);
    }
}
