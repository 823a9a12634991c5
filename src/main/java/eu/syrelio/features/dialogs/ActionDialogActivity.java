/*
 * Shows a DialogData dialog as its own screen, even when started from a context that is not an
 * activity, and closes itself once that dialog is dismissed. startIfNotShown checks the shared
 * DialogKeyStore by order id and dialog id, so each dialog is launched only once.
 */
package eu.syrelio.features.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import results.BaseActivity;

import app.dialog3.DialogKeyStore;

import eu.syrelio.api.model.dialog.DialogData;

public class ActionDialogActivity extends BaseActivity implements TaxiDialogFragment.DismissListener {

    public static Intent createIntent(Context context, DialogData dialogData) {
        Intent intent = new Intent(context, ActionDialogActivity.class);
        intent.putExtra("data", dialogData);
        return intent;
    }

    public static void startIfNotShown(Context context, DialogData dialogData) {
        if (!DialogKeyStore.getInstance().contains(dialogData.getOrderID(), dialogData.getID())) {
            Intent intent = createIntent(context, dialogData);
            // Android requires NEW_TASK when the starting context is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            DialogKeyStore.getInstance().add(dialogData.getOrderID(), dialogData.getID());
        }
    }

    @Override
    public void onDismissed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setWindowAnimations(0);
        super.onCreate(savedInstanceState);
        // After recreation the dialog fragment comes back under the same tag, but its listener
        // field does not. The listener is reattached here instead of showing a second dialog.
        TaxiDialogFragment restored = (TaxiDialogFragment) getSupportFragmentManager().findFragmentByTag("dialog_dialog");
        if (restored != null) {
            restored.setDismissListener(this);
            return;
        }
        TaxiDialogFragment fragment = TaxiDialogFragment.newInstance((DialogData) getIntent().getParcelableExtra("data"));
        fragment.setDismissListener(this);
        fragment.show(getSupportFragmentManager(), "dialog_dialog");
    }
}
