/*
 * Error callback for showDialogWhileLoading. It cancels the loading dialog, then shows an error
 * dialog for the throwable using the cancelled dialog's context.
 */
package app.ui;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.dialog.ErrorDialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DialogErrorHandler extends Lambda implements Function1 {
   final AlertDialog dialog;

   DialogErrorHandler(AlertDialog dialog) {
      super(1);
      this.dialog = dialog;
   }

   public final void cancelAndReport(Throwable e) {
      Intrinsics.checkNotNullParameter(e, "e");
      // Cancelling dismisses the dialog, which fires its dismiss listener and disposes the loading
      // subscription before the error is shown.
      this.dialog.cancel();
      ErrorDialogs errorDialogs = ErrorDialogs.instance;
      Context context = this.dialog.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      ErrorDialogs.showThrowableDefaults(errorDialogs, context, e, null, 4, null);
   }

   @Override
   public Object invoke(Object error) {
      this.cancelAndReport((Throwable)error);
      // Returns Unit because Kotlin Function1 callers expect a value.
      return Unit.INSTANCE;
   }
}
