/*
 * Chooses which backend dialog to show next. It fetches the dialog list, reads the current value
 * of a boolean relay and returns the first dialog that passes the applicability rules, or nothing.
 * The relay starts false and signalUpdate sets it to true. DialogSelector receives that value and
 * passes it to isApplicable as isWalletEmpty. Rating dialogs are suppressed for order ids recorded
 * in preferences through addRatedOrder.
 */
package app.base;

import app.network.BackendApi;
import app.prefs.AppPreferences;

import com.jakewharton.rxrelay2.BehaviorRelay;

import eu.syrelio.api.model.dialog.DialogData;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;

import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DialogRepository {
    private final BackendApi apiService;

    private final AppPreferences appPreferences;

    /**
     * Holds the latest flag value. BehaviorRelay replays it to each new subscriber, so nextDialog
     * always finds a value and never waits.
     */
    private final BehaviorRelay<Boolean> dialogSubject;

    public DialogRepository(BackendApi apiService, AppPreferences appPreferences) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(appPreferences, "appPreferences");
        this.apiService = apiService;
        this.appPreferences = appPreferences;

        // Because the relay starts at false, ADD_PAYMENT_METHOD dialogs count as applicable until
        // signalUpdate is called.
        final BehaviorRelay<Boolean> dialogSubject = BehaviorRelay.createDefault(false);
        Intrinsics.checkNotNullExpressionValue(dialogSubject, "createDefault(...)");
        this.dialogSubject = dialogSubject;
    }

    /**
     * These static accessors let the local mapper class and DialogSelector reach the relay and the
     * private isApplicable.
     */
    public static final BehaviorRelay getDialogSubject(DialogRepository repository) {
        return repository.dialogSubject;
    }

    public static final boolean isDialogApplicable(DialogRepository repository, DialogData dialog, boolean isWalletEmpty) {
        return repository.isApplicable(dialog, isWalletEmpty);
    }

    private static final MaybeSource toMaybeSource(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (MaybeSource) function.invoke(p0);
    }

    public final Maybe<DialogData> nextDialog() {

        final Single call = apiService.getDialogs();

        // Picks the first applicable dialog once the current flag value is known
        final class DialogListMapper extends Lambda implements Function1 {
            DialogListMapper() {
                super(1);
            }

            private static final MaybeSource asMaybeSource(Function1 function, Object p0) {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (MaybeSource) function.invoke(p0);
            }

            public final MaybeSource selectDialog(List dialogDataList) {
                Intrinsics.checkNotNullParameter(dialogDataList, "dialogDataList");
                // firstOrError takes the relay's current value and completes, so the chain
                // finishes instead of following later updates.
                Single state = DialogRepository.getDialogSubject(DialogRepository.this).firstOrError();
                DialogSelector selector = new DialogSelector(dialogDataList, DialogRepository.this);
                // The flag value is turned into a Maybe that emits the first applicable dialog or
                // completes empty.
                return state.flatMapMaybe(o -> asMaybeSource(selector, o));
            }

            @Override
            public Object invoke(Object o) {
                return selectDialog((List) o);
            }
        }

        Function1 lambda = new DialogListMapper();

        // An error from getDialogs propagates as the Maybe's error, and an empty dialog list gives
        // an empty Maybe.
        Maybe maybe = call.flatMapMaybe(o -> toMaybeSource(lambda, o));
        Intrinsics.checkNotNullExpressionValue(maybe, "flatMapMaybe(...)");

        return maybe;
    }

    public final void signalUpdate() {
        // Only later nextDialog calls see this; a call that has already read the relay keeps the
        // value it read.
        dialogSubject.accept(true);
    }

    public final void addRatedOrder(String orderId) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");

        // Stores a new set that also contains orderId; an id already present leaves the stored
        // contents unchanged.
        appPreferences.setSuppressedRatingDialogOrderIds(SetsKt.plus(appPreferences.getSuppressedRatingDialogOrderIds(), orderId));
    }

    private final boolean isApplicable(DialogData dialog, boolean isWalletEmpty) {
        String it = dialog.getAction();
        // Example: with the flag true an ADD_PAYMENT_METHOD dialog is skipped, and with false it
        // is shown.
        if (Intrinsics.areEqual(it, "ADD_PAYMENT_METHOD")) {
            if (isWalletEmpty) return false;
        } else if (Intrinsics.areEqual(it, "RATE_ORDER")) {
            // For RATE_ORDER the parameter is matched against the order ids saved by
            // addRatedOrder, and a null parameter throws.
            it = dialog.getParameter();
            Intrinsics.checkNotNullExpressionValue(it, "getParameter(...)");

            if (appPreferences.getSuppressedRatingDialogOrderIds().contains(it)) return false;
        }
        // Any other action, including a null one, is applicable.
        return true;
    }

}
