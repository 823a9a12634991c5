/*
 * Success callback for showDialogWhileLoading. It formats the emitted string into the
 * loadingInfoId resource and shows the result as the dialog's message.
 */
package app.ui;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DialogMessageUpdater extends Lambda implements Function1 {
   final AlertDialog dialog;
   final int loadingInfoId;

   DialogMessageUpdater(AlertDialog dialog, int loadingInfoId) {
      super(1);
      this.dialog = dialog;
      this.loadingInfoId = loadingInfoId;
   }

   public final void setDialogMessage(String info) {
      Intrinsics.checkNotNullParameter(info, "info");
      Context context = this.dialog.getContext();
      // Example: if the resource reads "Found %1$s" and info is "abc", the message becomes "Found
      // abc".
      String message = context.getString(this.loadingInfoId, new Object[]{info});
      Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
      this.dialog.setMessage(message);
   }

   @Override
   public Object invoke(Object info) {
      // The value must be a String; anything else fails the cast.
      this.setDialogMessage((String)info);
      return Unit.INSTANCE;
   }
}
