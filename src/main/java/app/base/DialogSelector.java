/*
 * Function applied to the relay's flag value in DialogRepository.nextDialog. It scans the fetched
 * dialog list in order and emits the first dialog the repository deems applicable, or completes
 * empty if none qualifies.
 */
package app.base;

import eu.syrelio.api.model.dialog.DialogData;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DialogSelector extends Lambda implements Function1 {
    final DialogRepository repository;

    final List<DialogData> dialogDataList;

    DialogSelector(List dialogDataList, DialogRepository repository) {
        super(1);
        this.dialogDataList = dialogDataList;
        this.repository = repository;
    }

    public final MaybeSource<DialogData> findFirstApplicable(boolean isWalletEmpty) {

        Object firstMatch = null;
        List<DialogData> list = (List<DialogData>) dialogDataList;
        DialogRepository repo = repository;

        Iterator<DialogData> iterator = list.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            DialogData dialog = (DialogData) element;

            // The scan stops at the first match, so list order sets priority. For example, with
            // [ADD_PAYMENT_METHOD, RATE_ORDER] and the flag true, the payment dialog is skipped
            // and the rating dialog is returned unless its order id is suppressed.
            boolean applies = DialogRepository.isDialogApplicable(repo, dialog, isWalletEmpty);
            if (applies) {
                firstMatch = element;
                break;
            }
        }

        DialogData matched = (DialogData) firstMatch;
        if (matched != null) {
            return Maybe.just(matched);
        } else {
            return Maybe.empty();
        }
    }

    @Override
    public Object invoke(Object p0) {
        // A null or non-Boolean argument throws; in nextDialog the argument comes from the Boolean
        // relay.
        boolean emptyWallet = ((Boolean) p0).booleanValue();
        return findFirstApplicable(emptyWallet);
    }
}
