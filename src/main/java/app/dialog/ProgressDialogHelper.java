/*
 * Keeps at most one non-cancelable progress dialog, showing the progressMessage text, for a given
 * context. show replaces any dialog it holds, dismiss clears the reference and closes the dialog,
 * and isShowing reports whether the held dialog is still visible.
 */
package app.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import app.core.Strings;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressDialogHelper {

    private final Context context;
    private ProgressDialog progressDialog;

    public ProgressDialogHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    // Public API -------------------------------------------------------------
    public final void show() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            // Cancelling the old dialog first keeps a second show call from stacking two spinners.
            progressDialog.cancel();
        }
        ProgressDialog progressDialog2 = new ProgressDialog(this.context);
        progressDialog2.setMessage(progressDialog2.getContext().getString(Strings.progressMessage));
        progressDialog2.setCancelable(false);
        progressDialog2.show();
        this.progressDialog = progressDialog2;
    }

    public final void dismiss() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog == null) {
            return;
        }
        // Clearing the field before dismissing makes later dismiss calls return early.
        this.progressDialog = null;
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final boolean isShowing() {
        ProgressDialog progressDialog = this.progressDialog;
        return progressDialog != null && progressDialog.isShowing();
    }
}
