/*
 * Dialog that asks for a bookmark label and passes the typed text to a LabelListener when OK is
 * pressed. The OK button starts disabled when shown and a text watcher enables it only while the
 * input is non-empty, so an empty label cannot be confirmed. setBookmark must precede dialog
 * creation for the description to name the street.
 */
package eu.syrelio.features.menu.bookmarks.dialogs;

import app.keyboard.KeyboardHelper;
import app.ui.text.SimpleTextWatcher;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.binding.LabelDialogBinding;

import eu.syrelio.api.model.Bookmark;

import app.core.Strings;

public class BookmarkLabelDialog extends DialogFragment {

    private androidx.appcompat.app.AlertDialog dialog;

    private LabelListener listener;
    private Bookmark bookmark;
    private SimpleTextWatcher textWatcher;

    public BookmarkLabelDialog() {
        // The watcher reads the dialog field, which onCreateDialog assigns before the dialog can
        // be shown and typed into.
        textWatcher = new SimpleTextWatcher() {

            @Override
            public void onTextChanged(String s) {
                // -1 is DialogInterface.BUTTON_POSITIVE, so OK is enabled only for text of length
                // one or more.
                dialog.getButton(-1).setEnabled(s.length() > 0);
            }
        };
    }

    public interface LabelListener {

        void onLabelConfirmed(String str);
    }

    public static BookmarkLabelDialog newInstance() {
        Bundle bundle = new Bundle();
        BookmarkLabelDialog labelDialog = new BookmarkLabelDialog();
        labelDialog.setArguments(bundle);
        return labelDialog;
    }

    private void bindBookmarkLabel(LabelDialogBinding labelDialogBinding) {
        // Without a bookmark the description keeps its layout text.
        if (bookmark == null) {
            return;
        }
        labelDialogBinding.descriptionText.setText(getString(Strings.bookmarkLabelAddEditDescription, bookmark.getStreetWithNumber()));
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        LabelDialogBinding labelDialogBinding = LabelDialogBinding.inflate(getLayoutInflater());
        labelDialogBinding.labelInput.addTextChangedListener(textWatcher);
        bindBookmarkLabel(labelDialogBinding);
        androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(getActivity()).setTitle(Strings.bookmarkLabelAddEditTitle).setView(labelDialogBinding.getRoot()).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (listener != null) {
                    listener.onLabelConfirmed(labelDialogBinding.labelInput.getText().toString());
                }
            }
        }).setNegativeButton(android.R.string.cancel, null).create();
        this.dialog = alertDialog;
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Disables OK at show time, since the watcher fires only on changes and the input
                // starts empty.
                dialog.getButton(-1).setEnabled(false);
                KeyboardHelper.showKeyboard(labelDialogBinding.labelInput);
            }
        });
        return dialog;
    }

    public void setListener(LabelListener listener2) {
        listener = listener2;
    }

    public void setBookmark(Bookmark bookmark2) {
        bookmark = bookmark2;
    }
}
