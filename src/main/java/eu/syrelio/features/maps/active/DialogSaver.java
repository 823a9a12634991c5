/*
 * Records after a successful dialog load that the (orderId, dialogId) pair has been seen by adding
 * it to the dialog key store; SyvaNoFilter then skips that pair in later statuses.
 */
package eu.syrelio.features.maps.active;

import eu.syrelio.api.model.dialog.DialogData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DialogSaver extends Lambda<Unit> implements Function1<DialogData, Unit> {

    final ActiveOrderViewModel viewModel;
    final String orderId;
    final String dialogId;

    DialogSaver(ActiveOrderViewModel viewModel, String orderId, String dialogId) {
        super(1);
        this.viewModel = viewModel;
        this.orderId = orderId;
        this.dialogId = dialogId;
    }

    /**
     * The loaded dialog itself is ignored; only the id pair captured at construction is stored.
     */
    public final void storeDialog(DialogData dialog) {
        var dialogState = ActiveOrderViewModel.getDialogStorage(this.viewModel);
        dialogState.add(this.orderId, this.dialogId);
    }

    @Override
    public Unit invoke(DialogData dialogData) {
        storeDialog(dialogData);
        return Unit.INSTANCE;
    }
}
