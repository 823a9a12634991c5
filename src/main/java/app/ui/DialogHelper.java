/*
 * Shows a dialog with a loading message while a Single computes a string, then either replaces the
 * message or reports the error. The dialog's dismiss listener and the subscription share one
 * CompositeDisposable, so closing the dialog disposes the subscription and no result is applied to
 * a dismissed dialog. Results are moved to the main thread before DialogMessageUpdater or
 * DialogErrorHandler touch the dialog.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class DialogHelper {
   public static final DialogHelper instance = new DialogHelper();

   private DialogHelper() {
   }

   private static final void showDialogWhileLoading$lambda$3(CompositeDisposable $disposables, DialogInterface it) {
      Intrinsics.checkNotNullParameter($disposables, "$disposables");
      $disposables.dispose();
   }

   private static final void showDialogWhileLoading$lambda$4(Function1 $tmp0, Object info) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(info);
   }

   private static final void showDialogWhileLoading$lambda$5(Function1 $tmp0, Object error) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(error);
   }

   /**
    * The dialog is shown before subscribing. The Single must emit a String. loadingInfoId must be
    * a string resource that takes that value as its one format argument. The returned Disposable
    * is the subscription: disposing it stops the work but leaves the dialog open.
    */
   public final Disposable showDialogWhileLoading(Context context, int title, int loadingMessageId, int loadingInfoId, Single infoSingle) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(infoSingle, "infoSingle");
      final CompositeDisposable disposables = new CompositeDisposable();
      // The OK button has no listener, so pressing it only dismisses the dialog, and that disposes
      // everything in disposables.
      AlertDialog dialog = (new MaterialAlertDialogBuilder(context)).setTitle(title).setMessage(loadingMessageId).setPositiveButton(android.R.string.ok, null).setOnDismissListener(it -> showDialogWhileLoading$lambda$3(disposables, it)).show();
      Intrinsics.checkNotNullExpressionValue(dialog, "show(...)");
      Single observedInfo = infoSingle.observeOn(AndroidSchedulers.mainThread());
      final Function1 messageUpdater = new DialogMessageUpdater(dialog, loadingInfoId);
      Consumer messageConsumer = (new Consumer() {
         public final void accept(Object info) {
            showDialogWhileLoading$lambda$4(messageUpdater, info);
         }
      });
      Function1 errorHandler = new DialogErrorHandler(dialog);
      Disposable subscription = observedInfo.subscribe(messageConsumer, (new Consumer() {
         public final void accept(Object error) {
            showDialogWhileLoading$lambda$5(errorHandler, error);
         }
      }));
      Intrinsics.checkNotNullExpressionValue(subscription, "subscribe(...)");
      return DisposableKt.addTo(subscription, disposables);
   }
}
