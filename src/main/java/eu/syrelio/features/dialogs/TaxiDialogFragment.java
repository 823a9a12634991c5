/*
 * Builds an alert dialog from a DialogData with a title, a message, an optional image loaded with
 * Glide, and up to three buttons. onCreate must run before the dialog is built, because it reads
 * the data from the arguments and creates the answer sender and action handler that the click
 * listeners use. A button tap dismisses the dialog, reports an answer keyed by the dialog id and,
 * for the positive button, also performs the dialog's action. Dismissal is passed on to an
 * optional listener, and showIfNotShown uses the shared DialogKeyStore so each pair of order id
 * and dialog id is shown once.
 */
package eu.syrelio.features.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;

import app.binding.ImageLayoutBinding;

import eu.syrelio.App;
import eu.syrelio.api.model.dialog.DialogButtonData;
import eu.syrelio.api.model.dialog.DialogData;

import java.util.Objects;

import app.dialog3.DialogActionHandler;
import app.dialog3.DialogEventSender;
import app.dialog3.DialogEventSink;
import app.dialog3.DialogKeyStore;

public class TaxiDialogFragment extends DialogFragment {

    private DialogData dialogData;
    private DialogEventSink dialogResponder;
    private DialogActionHandler shownDialogStore;

    private DismissListener dismissListener;

    private boolean hasText(String nextScreen) {
        return !TextUtils.isEmpty(nextScreen);
    }

    public static TaxiDialogFragment newInstance(DialogData dialogData) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("data", dialogData);
        TaxiDialogFragment alertDialogFragment = new TaxiDialogFragment();
        alertDialogFragment.setArguments(bundle);
        return alertDialogFragment;
    }

    /**
     * Maps the pressed button to the answer text. Only YES also triggers the dialog's action, and
     * an unknown button index returns without sending anything.
     */
    private DialogInterface.OnClickListener buttonClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dismiss();
            String response = null;
            switch (i) {
                case DialogInterface.BUTTON_POSITIVE:
                    response = "YES";
                    shownDialogStore.performAction(dialogData);
                    break;
                case DialogInterface.BUTTON_NEUTRAL:
                    response = "LATER";
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    response = "NO";
                    break;
                default:
                    return;
            }
            dialogResponder.sendAnswer(dialogData.getID(), response);
        }
    };

    private void setButtons(AlertDialog.Builder builder) {
        final DialogButtonData buttonData = dialogData.getButtonData();
        // Falls back to a single OK button when there is no button data or no non-empty label;
        // otherwise each labelled button is added. For example, yes "Accept", no "" and later null
        // give only a positive button.
        if (buttonData == null || (!hasText(buttonData.getYes()) && !hasText(buttonData.getNo()) && !hasText(buttonData.getLater()))) {
            builder.setPositiveButton(android.R.string.ok, okClickListener);
        } else {
            if (hasText(buttonData.getYes())) {
                builder.setPositiveButton(buttonData.getYes(), buttonClickListener);
            }
            if (hasText(buttonData.getNo())) {
                builder.setNegativeButton(buttonData.getNo(), buttonClickListener);
            }
            if (hasText(buttonData.getLater())) {
                builder.setNeutralButton(buttonData.getLater(), buttonClickListener);
            }
        }
    }

    /**
     * Used only for the fallback OK button. It answers YES but, unlike the positive button in
     * buttonClickListener, performs no action.
     */
    private DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener(){
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dismiss();
            dialogResponder.sendAnswer(dialogData.getID(), "YES");
        }
    };

    /**
     * A missing or empty image address sets the image view to GONE, so it takes no space in the
     * layout.
     */
    private void loadImage(ImageLayoutBinding binding) {
        if (!TextUtils.isEmpty(dialogData.getImage())) {
            Glide.with(requireActivity()).load(dialogData.getImage()).into(binding.imageView);
            binding.imageView.setVisibility(View.VISIBLE);
        } else {
            binding.imageView.setVisibility(View.GONE);
        }
    }

    private static void showAndRecord(FragmentManager fragmentManager, DialogData dialogData, DialogKeyStore dialogKeyStore) {
        newInstance(dialogData).show(fragmentManager, "dialog_dialog");
        // The key is recorded right after show is requested, so a later call with the same ids is
        // skipped.
        dialogKeyStore.add(dialogData.getOrderID(), dialogData.getID());
    }

    public static void showIfNotShown(FragmentManager fragmentManager, DialogData dialogData) {
        final DialogKeyStore dialogKeyStore = DialogKeyStore.getInstance();
        if (!dialogKeyStore.contains(dialogData.getOrderID(), dialogData.getID())) {
            showAndRecord(fragmentManager, dialogData, dialogKeyStore);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ImageLayoutBinding binding = ImageLayoutBinding.inflate(getLayoutInflater());

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(dialogData.getTitle());
        builder.setMessage(dialogData.getText());
        builder.setView(binding.getRoot());
        setButtons(builder);

        AlertDialog dialog = builder.create();

        // The binding's root is already set as the dialog's view, so the image can be loaded after
        // create.
        loadImage(binding);

        return dialog;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogData = Objects.requireNonNull(getArguments()).getParcelable("data");
        dialogResponder = new DialogEventSender(App.getInstance().accountService());
        shownDialogStore = new DialogActionHandler(requireActivity());
    }

    /**
     * The listener is told before the base dismissal runs; the hosting activity finishes itself in
     * response.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
        super.onDismiss(dialog);
    }

    public interface DismissListener {
        void onDismissed();
    }
}
