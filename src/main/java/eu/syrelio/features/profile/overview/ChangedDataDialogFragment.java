/*
 * Shows an alert dialog with a title, a message, a cancel button and a confirm button, and reports
 * the pressed button to an optional Listener. The listener is set from outside through
 * setListener. While it is null, a press only dismisses the dialog, which the AlertDialog buttons
 * do by default.
 */
package eu.syrelio.features.profile.overview;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import app.core.Strings;

public class ChangedDataDialogFragment extends AppCompatDialogFragment {
    /**
     * Held only in this field and not in the arguments Bundle, so a recreated fragment has no
     * listener until setListener is called again.
     */
    private Listener listener;

    public static ChangedDataDialogFragment newInstance() {
        Bundle args = new Bundle();

        ChangedDataDialogFragment fragment = new ChangedDataDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setTitle(Strings.changed_data_title)
                .setMessage(Strings.changed_data_message)
                .setNegativeButton(Strings.changed_data_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The null check lets the dialog be shown with no listener set.
                        if (listener != null) {
                            listener.onCancelClick();
                        }
                    }
                })
                .setPositiveButton(Strings.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onConfirmClick();
                        }
                    }
                })
                .create();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * onConfirmClick fires for the positive button and onCancelClick for the negative one.
     */
    public interface Listener {
        void onConfirmClick();

        void onCancelClick();
    }
}
