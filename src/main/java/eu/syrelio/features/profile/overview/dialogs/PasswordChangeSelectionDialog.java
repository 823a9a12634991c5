/*
 * A bottom sheet that offers two choices and reports the tapped one to the SelectionListener given
 * through setListener. setupDialog inflates a DualTextBinding, wires its title and subtitle to one
 * shared click handler and makes the binding's root the dialog content.
 */
package eu.syrelio.features.profile.overview.dialogs;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import app.binding.DualTextBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.core.ResourceIds;

public class PasswordChangeSelectionDialog extends BottomSheetDialogFragment {
    private SelectionListener listener;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The sheet is dismissed before anyone is notified, so it closes even when no listener
            // is set; in that case a click does nothing more.
            PasswordChangeSelectionDialog.this.dismiss();
            if (listener != null) {
                // Only a view whose id is ResourceIds.secondOption reports the second option; any
                // other clicked view reports the first.
                if (view.getId() == ResourceIds.secondOption) {
                    listener.onSecondOptionSelected();
                } else {
                    listener.onFirstOptionSelected();
                }
            }
        }
    };

    public static PasswordChangeSelectionDialog newInstance() {
        return new PasswordChangeSelectionDialog();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        final DualTextBinding view = DualTextBinding.inflate(LayoutInflater.from(getContext()));

        view.titleText.setOnClickListener(clickListener);
        view.subtitleText.setOnClickListener(clickListener);

        dialog.setContentView(view.getRoot());
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public interface SelectionListener {
        void onFirstOptionSelected();

        void onSecondOptionSelected();
    }
}
