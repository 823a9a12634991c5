/*
 * Shows a text prompt for a form item and delivers the entered text through a Maybe. Subscribing
 * inflates the input layout, fills it from the item's hint, text, input type and optional icon,
 * and shows a themed AlertDialog. A validate function, accept-all by default, gates submission: it
 * enables or disables the positive button on each text change and filters the keyboard's done
 * action. Confirming emits the current text, while cancel, dismissal or disposal completes without
 * a value.
 */
package app.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import app.theme.ProductColors;
import app.theme.ThemeApplier;

import eu.syrelio.forms.FormItem;

import lanvizo.InputBinding;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class TextInputDialog {

    private final Context context;

    /**
     * Maps the item's input type to an EditText input-type value. An enum value with no case
     * throws NoWhenBranchMatchedException instead of leaving the field's previous type in place.
     */
    private final void applyInputType(FormItem.TextInputItem.InputType inputType, EditText editText) {
        int type;
        switch (inputType) {
            case TEXT:
                // text with capitalized sentences
                type = 16385;
                break;
            case TEXT_MULTILINE:
                // multi-line text with capitalized sentences
                type = 147457;
                break;
            case PHONE:
                type = 3;
                break;
            case NUMBER:
                type = 2;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        editText.setInputType(type);
    }

    /**
     * Default-argument bridge. When the mask has the 4 bit set, validate counts as omitted: i = 4
     * substitutes AcceptAllValidator, while i = 0 passes function1 through unchanged.
     */
    public static Maybe showTextInputDefault(TextInputDialog textInputDialog, FormItem.TextInputItem textInputItem, ProductColors productColors, Function1 function1, int i, Object obj) {
        if ((i & 4) != 0) {
            function1 = AcceptAllValidator.INSTANCE;
        }
        return textInputDialog.showTextInput(textInputItem, productColors, function1);
    }

    public TextInputDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Lazy: nothing is inflated or shown until subscription, and each subscription builds a
     * separate dialog with its own emitter and binding.
     */
    public final Maybe showTextInput(FormItem.TextInputItem textInputItem, ProductColors productColors, Function1 function1) {
        Maybe maybe;
        Intrinsics.checkNotNullParameter(textInputItem, "option");
        Intrinsics.checkNotNullParameter(productColors, "colors");
        Intrinsics.checkNotNullParameter(function1, "validate");
        maybe = Maybe.create(emitter -> showInputDialog(this, textInputItem, productColors, function1, emitter));
        Intrinsics.checkNotNullExpressionValue(maybe, "create(...)");
        return maybe;
    }

    private static final void showInputDialog(TextInputDialog textInputDialog, FormItem.TextInputItem textInputItem, ProductColors productColors, final Function1 function1, final MaybeEmitter maybeEmitter) {
        Intrinsics.checkNotNullParameter(textInputDialog, "this$0");
        Intrinsics.checkNotNullParameter(textInputItem, "$option");
        Intrinsics.checkNotNullParameter(productColors, "$colors");
        Intrinsics.checkNotNullParameter(function1, "$validate");
        Intrinsics.checkNotNullParameter(maybeEmitter, "emitter");
        // A fresh binding per subscription. The positive-button and editor-action listeners
        // capture it and read the EditText at the moment they fire, not at setup.
        final InputBinding binding = InputBinding.inflate(LayoutInflater.from(textInputDialog.context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        CharSequence hint = textInputItem.getHint().resolve(textInputDialog.context);
        binding.editText.setHint(hint);
        // Prefills the item's text and puts the cursor at its end; for text "abc" the selection is
        // set to 3.
        binding.editText.setText(textInputItem.getText());
        binding.editText.setSelection(binding.editText.length());
        FormItem.TextInputItem.InputType type = textInputItem.getType();
        EditText editText = binding.editText;
        Intrinsics.checkNotNullExpressionValue(editText, "input");
        textInputDialog.applyInputType(type, editText);
        View imageView = binding.imageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "icon");
        // The icon view's visibility depends on whether the item has an icon, and Glide is asked
        // to load it in both cases.
        imageView.setVisibility(textInputItem.getIcon() != null ? 0 : 8);
        Glide.with(binding.imageView).load(textInputItem.getIcon()).into(binding.imageView);
        // The title reuses the resolved hint, so the same text appears as the title and inside the
        // empty field.
        final AlertDialog dialog = new AlertDialog.Builder(textInputDialog.context).setTitle(hint).setView(binding.getRoot()).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override // android.content.DialogInterface.OnDismissListener
            public final void onDismiss(DialogInterface dialogInterface) {
                TextInputDialog.showInputDialog$lambda$1(maybeEmitter, dialogInterface);
            }
        }).setNegativeButton(17039360, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int i) {
                TextInputDialog.showInputDialog$lambda$2(maybeEmitter, dialogInterface, i);
            }
        }).setPositiveButton(17039370, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int i) {
                TextInputDialog.showInputDialog$lambda$3(binding, maybeEmitter, dialogInterface, i);
            }
        }).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
        // Registered before show(), so disposing at any later point dismisses the dialog. The
        // dismiss listener's onComplete then reaches a disposed emitter and is ignored.
        maybeEmitter.setCancellable(dialog::dismiss);
        binding.editText.requestFocus();
        // The dialog is built with create() rather than show() so its window can be configured
        // before it appears. Together with the focus request above, this brings up the keyboard on
        // the input field.
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        // show the keyboard together with the dialog
        window.setSoftInputMode(4);
        dialog.show();
        ThemeApplier.INSTANCE.apply(dialog, productColors);
        // -1 is the positive button
        Button positiveButton = dialog.getButton(-1);
        // getButton returns the button only once show() has run, which is why this lookup and the
        // watcher come after dialog.show().
        binding.editText.addTextChangedListener(new ValidatingTextWatcher(positiveButton, function1));
        // Sets the starting enabled state from the prefilled text, because the watcher reacts only
        // to later edits. An empty prefill under a rule that rejects empty text starts disabled.
        positiveButton.setEnabled(((Boolean) function1.invoke(binding.editText.getText().toString())).booleanValue());
        binding.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override // android.widget.TextView.OnEditorActionListener
            public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return TextInputDialog.showInputDialog$lambda$4(function1, maybeEmitter, dialog, textView, i, keyEvent);
            }
        });
    }

    /**
     * Any dismissal, whether cancel, back press, outside touch or disposal, completes the Maybe
     * empty unless a value was already emitted.
     */
    private static final void showInputDialog$lambda$1(MaybeEmitter maybeEmitter, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(maybeEmitter, "$emitter");
        maybeEmitter.onComplete();
    }

    /**
     * Cancel completes empty at once. The dismiss that follows repeats onComplete, which the
     * terminated emitter ignores.
     */
    private static final void showInputDialog$lambda$2(MaybeEmitter maybeEmitter, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(maybeEmitter, "$emitter");
        maybeEmitter.onComplete();
    }

    /**
     * Emits the text without running validate again. The button can only be pressed while enabled,
     * and the watcher ties that to validate. The dialog's automatic dismiss afterwards fires
     * onComplete, which is ignored.
     */
    private static final void showInputDialog$lambda$3(InputBinding inputBinding, MaybeEmitter maybeEmitter, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(maybeEmitter, "$emitter");
        Intrinsics.checkNotNullParameter(inputBinding, "$binding");
        maybeEmitter.onSuccess(inputBinding.editText.getText().toString());
    }

    /**
     * Handles only the done action. Valid text is emitted and the dialog dismissed; invalid text
     * leaves the dialog open, but the action is still consumed by returning true. Any other action
     * returns false so the field's default handling runs.
     */
    private static final boolean showInputDialog$lambda$4(Function1 function1, MaybeEmitter maybeEmitter, AlertDialog dialog, TextView textView, int i, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(function1, "$validate");
        Intrinsics.checkNotNullParameter(maybeEmitter, "$emitter");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        boolean z = true;
        // 6 is the IME "done" action
        if (i == 6) {
            String string = textView.getText().toString();
            if (((Boolean) function1.invoke(string)).booleanValue()) {
                maybeEmitter.onSuccess(string);
                dialog.dismiss();
            }
        } else {
            z = false;
        }
        return z;
    }
}
