/*
 * Presents form options in an AlertDialog and reports the user's choice through a Maybe. Each
 * method defers building the dialog to Maybe.create, so nothing is shown until subscription, and
 * each subscription opens its own dialog. The multi-choice path emits the list of checked option
 * ids when the positive button is pressed. The single-choice path emits one option id as soon as
 * an item is tapped. Cancelling or dismissing either dialog completes empty, and disposing the
 * subscription dismisses the dialog.
 */
package app.dialog2;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.theme.ProductColors;
import app.theme.ThemeApplier;

import eu.syrelio.forms.FormOption;
import eu.syrelio.forms.MultiOption;
import eu.syrelio.forms.SingleOption;

import kotlin.collections.CollectionsKt;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChoiceDialog {

    /**
     * Serves both as the AlertDialog.Builder's context and for resolving option labels and titles
     * into text.
     */
    private final Context context;

    public ChoiceDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Returns a cold Maybe whose lambda builds and shows a dialog, so it must be subscribed on the
     * Android main thread.
     */
    public final Maybe chooseMultiple(MultiOption multiOption, ProductColors productColors) {
        Maybe maybe;
        Intrinsics.checkNotNullParameter(multiOption, "option");
        Intrinsics.checkNotNullParameter(productColors, "colors");
        maybe = Maybe.create(emitter -> chooseMultiple$lambda$0(multiOption, this, productColors, emitter));
        Intrinsics.checkNotNullExpressionValue(maybe, "create(...)");
        return maybe;
    }

    private static final void chooseMultiple$lambda$0(MultiOption multiOption, ChoiceDialog choiceDialog, ProductColors productColors, MaybeEmitter maybeEmitter) {
        Intrinsics.checkNotNullParameter(multiOption, "$option");
        Intrinsics.checkNotNullParameter(choiceDialog, "this$0");
        Intrinsics.checkNotNullParameter(productColors, "$colors");
        Intrinsics.checkNotNullParameter(maybeEmitter, "emitter");
        // Options and preselected ids are read once, when the dialog is built for this
        // subscription.
        List<FormOption> options = multiOption.getOptions();
        List<String> selectionIds = multiOption.getSelectionIds();
        Iterable iterable = options;
        // Labels are built in option order, so dialog index i always maps back to options.get(i).
        // The list is presized to the option count, or 10 when the options are not a Collection.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((FormOption) it.next()).getValue().resolve(choiceDialog.context));
        }
        CharSequence[] charSequenceArr = (CharSequence[]) arrayList.toArray(new CharSequence[0]);
        int length = charSequenceArr.length;
        // This one array holds the live checked state: it is prefilled here, updated by the item
        // click listener, and read by the positive button.
        boolean[] zArr = new boolean[length];
        // An option starts checked when any selection id equals its option id. For example,
        // options [a, b, c] with selections [c] gives [false, false, true]. Duplicate selection
        // ids have no extra effect.
        for (int i = 0; i < length; i++) {
            Iterable iterable2 = selectionIds;
            boolean selected = false;
            // An empty selection collection skips the scan and leaves the option unchecked.
            if (!(iterable2 instanceof Collection) || !((Collection) iterable2).isEmpty()) {
                Iterator it2 = iterable2.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    if (Intrinsics.areEqual((String) it2.next(), ((FormOption) options.get(i)).getOptionId())) {
                        selected = true;
                        break;
                    }
                }
            }
            zArr[i] = selected;
        }
        // The dismiss, negative and positive callbacks all share one emitter. Whichever terminates
        // it first decides the result, because onSuccess or onComplete on an already-terminated
        // emitter is ignored.
        AlertDialog dialog = new AlertDialog.Builder(choiceDialog.context).setTitle(multiOption.getTitle().resolve(choiceDialog.context)).setMultiChoiceItems(charSequenceArr, zArr, new DialogInterface.OnMultiChoiceClickListener() {
            @Override // android.content.DialogInterface.OnMultiChoiceClickListener
            public final void onClick(DialogInterface dialogInterface, int i2, boolean z2) {
                ChoiceDialog.chooseMultiple$lambda$0$lambda$1(zArr, dialogInterface, i2, z2);
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override // android.content.DialogInterface.OnDismissListener
            public final void onDismiss(DialogInterface dialogInterface) {
                ChoiceDialog.chooseMultiple$lambda$0$lambda$2(maybeEmitter, dialogInterface);
            }
        }).setNegativeButton(17039360, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int i2) {
                ChoiceDialog.chooseMultiple$lambda$0$lambda$3(maybeEmitter, dialogInterface, i2);
            }
        }).setPositiveButton(17039370, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int i2) {
                ChoiceDialog.chooseMultiple$lambda$0$lambda$4(zArr, maybeEmitter, options, dialogInterface, i2);
            }
        }).show();
        ThemeApplier themeApplier = ThemeApplier.INSTANCE;
        Intrinsics.checkNotNull(dialog);
        // Disposing the subscription dismisses the dialog. The dismiss listener's onComplete then
        // reaches an already-disposed emitter and is ignored.
        maybeEmitter.setCancellable(dialog::dismiss);
        themeApplier.apply(dialog, productColors);
    }

    /**
     * Keeps the shared array in step with each checkbox toggle; i is the tapped item's index and z
     * its new state.
     */
    private static final void chooseMultiple$lambda$0$lambda$1(boolean[] zArr, DialogInterface dialogInterface, int i, boolean z) {
        Intrinsics.checkNotNullParameter(zArr, "$selectionArray");
        zArr[i] = z;
    }

    /**
     * Runs on every dismissal, including cancel, back press and the dismiss that follows a button
     * click. After onSuccess it has no effect; otherwise it yields an empty Maybe.
     */
    private static final void chooseMultiple$lambda$0$lambda$2(MaybeEmitter maybeEmitter, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(maybeEmitter, "$emitter");
        maybeEmitter.onComplete();
    }

    /**
     * Cancel completes empty right away. The dismiss that follows calls onComplete again, and the
     * terminated emitter ignores that call.
     */
    private static final void chooseMultiple$lambda$0$lambda$3(MaybeEmitter maybeEmitter, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(maybeEmitter, "$emitter");
        maybeEmitter.onComplete();
    }

    /**
     * Maps each checked index to its option id and drops the unchecked ones, keeping option order.
     * For example, [true, false, true] over options [a, b, c] becomes [a, null, c], then [a, c].
     * With nothing checked it emits an empty list rather than completing.
     */
    private static final void chooseMultiple$lambda$0$lambda$4(boolean[] zArr, MaybeEmitter maybeEmitter, List list, DialogInterface dialogInterface, int i) {
        String optionId;
        Intrinsics.checkNotNullParameter(zArr, "$selectionArray");
        Intrinsics.checkNotNullParameter(maybeEmitter, "$emitter");
        Intrinsics.checkNotNullParameter(list, "$options");
        ArrayList arrayList = new ArrayList(zArr.length);
        int i2 = 0;
        for (boolean z : zArr) {
            if (z) {
                optionId = ((FormOption) list.get(i2)).getOptionId();
            } else {
                optionId = null;
            }
            arrayList.add(optionId);
            i2++;
        }
        maybeEmitter.onSuccess(CollectionsKt.filterNotNull(arrayList));
    }

    /**
     * Same deferred pattern as chooseMultiple, but with no positive button, so tapping an item is
     * the only way to emit a value.
     */
    public final Maybe chooseSingle(SingleOption singleOption, ProductColors productColors) {
        Maybe maybe;
        Intrinsics.checkNotNullParameter(singleOption, "option");
        Intrinsics.checkNotNullParameter(productColors, "colors");
        maybe = Maybe.create(emitter -> chooseSingle$lambda$7(singleOption, this, productColors, emitter));
        Intrinsics.checkNotNullExpressionValue(maybe, "create(...)");
        return maybe;
    }

    private static final void chooseSingle$lambda$7(SingleOption singleOption, ChoiceDialog choiceDialog, ProductColors productColors, MaybeEmitter maybeEmitter) {
        Intrinsics.checkNotNullParameter(singleOption, "$option");
        Intrinsics.checkNotNullParameter(choiceDialog, "this$0");
        Intrinsics.checkNotNullParameter(productColors, "$colors");
        Intrinsics.checkNotNullParameter(maybeEmitter, "emitter");
        Iterable options = singleOption.getOptions();
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
        Iterator it = options.iterator();
        while (it.hasNext()) {
            arrayList.add(((FormOption) it.next()).getValue().resolve(choiceDialog.context));
        }
        CharSequence[] charSequenceArr = (CharSequence[]) arrayList.toArray(new CharSequence[0]);
        // Scans from index 0 for the first option whose id equals the selection id. For example,
        // ids [x, y, z] with selection y gives 1. With no match i becomes -1, so no item starts
        // checked.
        Iterator<FormOption> it2 = singleOption.getOptions().iterator();
        int i = 0;
        while (true) {
            if (!it2.hasNext()) {
                i = -1;
                break;
            } else if (Intrinsics.areEqual(it2.next().getOptionId(), singleOption.getSelectionId())) {
                break;
            } else {
                i++;
            }
        }
        AlertDialog dialog = new AlertDialog.Builder(choiceDialog.context).setTitle(singleOption.getTitle().resolve(choiceDialog.context)).setSingleChoiceItems(charSequenceArr, i, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int i2) {
                ChoiceDialog.chooseSingle$lambda$7$lambda$4(maybeEmitter, singleOption, dialogInterface, i2);
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override // android.content.DialogInterface.OnDismissListener
            public final void onDismiss(DialogInterface dialogInterface) {
                ChoiceDialog.chooseSingle$lambda$7$lambda$5(maybeEmitter, dialogInterface);
            }
        }).setNegativeButton(17039360, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int i2) {
                ChoiceDialog.chooseSingle$lambda$7$lambda$6(maybeEmitter, dialogInterface, i2);
            }
        }).show();
        ThemeApplier themeApplier = ThemeApplier.INSTANCE;
        Intrinsics.checkNotNull(dialog);
        maybeEmitter.setCancellable(dialog::dismiss);
        themeApplier.apply(dialog, productColors);
    }

    private static final void chooseSingle$lambda$7$lambda$4(MaybeEmitter maybeEmitter, SingleOption singleOption, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(maybeEmitter, "$emitter");
        Intrinsics.checkNotNullParameter(singleOption, "$option");
        // The tapped index works with options.get(i) because the labels were built in option
        // order. The id is emitted before dismiss, so the dismiss listener's onComplete that
        // follows is ignored.
        maybeEmitter.onSuccess(((FormOption) singleOption.getOptions().get(i)).getOptionId());
        dialogInterface.dismiss();
    }

    private static final void chooseSingle$lambda$7$lambda$5(MaybeEmitter maybeEmitter, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(maybeEmitter, "$emitter");
        maybeEmitter.onComplete();
    }

    private static final void chooseSingle$lambda$7$lambda$6(MaybeEmitter maybeEmitter, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(maybeEmitter, "$emitter");
        maybeEmitter.onComplete();
    }
}
