/*
 * Handles incoming push messages and token refreshes. onMessageReceived logs the sender and data
 * to both Logger and AppLogger, parses the data with PushDataParser and, when a PushData results,
 * passes it to the PushNotifier held by the lazy presenter. onNewToken takes the current set of
 * user ids once, maps each id to that user's PushTokenUpdater and runs their updates one after
 * another, logging and swallowing any error. Both dependencies are dagger Lazy, so they are
 * created on first use.
 */
package app.push;

import app.log.Logger;

import app.messaging.MessagingListener;
import com.google.firebase.messaging.RemoteMessage;

import logs.AppLogger;

import app.user.UserManager;

import dagger.Lazy;

import eu.syrelio.api.model.dialog.PushData;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PushMessageHandler implements MessagingListener {
    public PushMessageHandler(Lazy userManager, Lazy presenter) {
        Intrinsics.checkNotNullParameter(userManager, "userManager");
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        this.userManager = userManager;
        this.presenter = presenter;
    }

    /**
     * Bridges a Kotlin Function1 to Rx flatMap; the function's result is cast to ObservableSource,
     * so it must return one.
     */
    private static final ObservableSource mapToObservable(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(value, "p0");
        return (ObservableSource) function.invoke(value);
    }

    /**
     * Same bridge for concatMapCompletable; the result must be a CompletableSource.
     */
    private static final CompletableSource mapToCompletable(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(value, "p0");
        return (CompletableSource) function.invoke(value);
    }

    private static final void acceptValue(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Intrinsics.checkNotNullParameter(remoteMessage, "remoteMessage");
        Logger.verbose("From: %s", remoteMessage.getFrom());
        AppLogger appLogger = AppLogger.INSTANCE;
        appLogger.log("From: " + remoteMessage.getFrom());
        // joinToString gets its default separator, prefix, postfix, limit and truncation,
        // and supplies only the formatter. Data {a=1, b=2} gives "[a: 1], [b: 2]".
        String entries = CollectionsKt.joinToString(remoteMessage.getData().entrySet(), ", ", "", "", -1, "...", EntryFormatter.INSTANCE);
        Logger.verbose("Data: " + entries);
        appLogger.log("Data: " + entries);
        // Messages whose data the parser turns into null are only logged, never shown.
        PushData pushData = new PushDataParser().parse(remoteMessage.getData());
        if (pushData != null) {
            sendPushData(pushData);
        }
    }

    @Override
    public void onNewToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        UserManager manager = (UserManager) userManager.get();
        // firstElement takes only the first id set the manager emits, so later changes to the
        // users do not re-run this registration; if none is emitted, nothing is registered.
        Maybe userIds = manager.observeUserIds().firstElement();
        final UserIdsLoader userIdsLoader = new UserIdsLoader(manager);
        Observable useCases = userIds.flatMapObservable(o -> mapToObservable(userIdsLoader, o));
        final TokenRegistrar tokenRegistrar = new TokenRegistrar(token);
        // concatMapCompletable runs one user's update at a time, in the set's iteration order,
        // waiting for each to complete before the next starts.
        Completable registration = useCases.concatMapCompletable(o -> mapToCompletable(tokenRegistrar, o));
        final ExceptionLogger exceptionLogger = new ExceptionLogger(AppLogger.INSTANCE);
        // onErrorComplete turns a failure into completion after it is logged, so subscribe sees no
        // error; the first failing update stops the updates after it.
        registration.doOnError(o -> acceptValue(exceptionLogger, o)).onErrorComplete().subscribe();
    }

    /**
     * Fetching from the Lazy creates the PushNotifier on the first push; later calls reuse it.
     */
    private void sendPushData(PushData pushData) {
        ((PushNotifier) presenter.get()).show(pushData);
    }

    private final Lazy userManager;
    private final Lazy presenter;
}
