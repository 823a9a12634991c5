/*
 * Runs the splash checks and records them on a Firebase performance trace. Three Completables run
 * together: the login check, the Play services check, and the server init call. Each tags the
 * shared trace on success or error and is logged. An InitializationError from any of them becomes
 * navigation through InitErrorHandler, and the trace stops when the whole chain ends. Work starts
 * as soon as initialize is called, and the result is cached for later subscribers.
 */
package app.splash;

import com.google.firebase.perf.FirebasePerformance;

import app.user.UserManager;

import com.google.firebase.perf.metrics.Trace;

import javax.inject.Provider;

import kotlin.collections.CollectionsKt;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.CompletableSubject;

import app.rx.RxLoggingKt;

import playservices.PlayServicesChecker;

import results.BaseActivity;

import functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class SplashInitializer {
    /**
     * A provider, so each initialize call gets whatever InitCallInitializer the provider hands out
     * at that moment.
     */
    private final Provider<InitCallInitializer> initPresenterProvider;
    private final TdMigrationInitializer tdMigrationInitializer;
    private final UserManager userDataRepository;

    public SplashInitializer(Provider<InitCallInitializer> initPresenterProvider, UserManager userDataRepository, TdMigrationInitializer tdMigrationInitializer) {
        Intrinsics.checkNotNullParameter(initPresenterProvider, "initPresenterProvider");
        Intrinsics.checkNotNullParameter(userDataRepository, "userDataRepository");
        Intrinsics.checkNotNullParameter(tdMigrationInitializer, "tdMigrationInitializer");
        this.initPresenterProvider = initPresenterProvider;
        this.userDataRepository = userDataRepository;
        this.tdMigrationInitializer = tdMigrationInitializer;
    }

    /**
     * Lets the trace handlers compute the same elapsed time. It uses wall-clock time, so a clock
     * change during init can skew the result, even making it negative.
     */
    public static final long elapsedMillis(long startMillis) {
        return elapsedSince(startMillis);
    }

    private final Completable checkLoggedIn(BaseActivity activity) {
        // Logged-in users pass straight through. Logged-out users never complete here, because
        // LoginRouteResolver always turns the migration answer into an InitializationError.
        if (this.userDataRepository.isLoggedIn()) {
            Completable CompletableEmpty = Completable.complete();
            Intrinsics.checkNotNullExpressionValue(CompletableEmpty, "complete(...)");
            return CompletableEmpty;
        }
        // Errors from the migration check itself are not converted and reach the merged chain as
        // ordinary failures.
        Single s10 = this.tdMigrationInitializer.checkMigration();
        final Function1 loginRouteResolver = new LoginRouteResolver(activity);
        Completable completable = s10.flatMapCompletable(new Function() {
            @Override // io.reactivex.functions.Function
            public final CompletableSource apply(Object p0) {
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (CompletableSource) loginRouteResolver.invoke(p0);
            }
        });
        Intrinsics.checkNotNullExpressionValue(completable, "flatMapCompletable(...)");
        return completable;
    }

    private static final long elapsedSince(long millis) {
        return System.currentTimeMillis() - millis;
    }

    /**
     * z10 only picks the trace name: splash_overlay when true, initialization when false.
     */
    public final Completable initialize(BaseActivity activity, boolean z10) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        FirebasePerformance eC = FirebasePerformance.getInstance();
        Intrinsics.checkNotNullExpressionValue(eC, "getInstance(...)");
        final Trace traceE = z10 ? eC.newTrace("splash_overlay") : eC.newTrace("initialization");
        Intrinsics.checkNotNull(traceE);
        traceE.start();
        // Captured once, so the success and error paths of the server step measure api_init from
        // the same start.
        final long jCurrentTimeMillis = System.currentTimeMillis();
        final Function1 loggedOutTraceHandler = new LoggedOutTraceHandler(traceE);
        // doOnError tags logged_out for any error from checkLoggedIn, including migration-check
        // failures, not just the navigation error.
        Completable CompletablePeek = checkLoggedIn(activity).doOnComplete(new Action() {
            @Override // io.reactivex.functions.Action
            public final void run() {
                traceE.putAttribute("user", "logged_in");
            }
        }).doOnError(new Consumer() {
            @Override // io.reactivex.functions.Consumer
            public final void accept(Object obj) {
                loggedOutTraceHandler.invoke(obj);
            }
        });
        Intrinsics.checkNotNullExpressionValue(CompletablePeek, "doOnError(...)");
        Completable CompletableLogSideEffect = RxLoggingKt.logCompletable(CompletablePeek, "Splash - LoggedIn");
        Function1 fragmentResultsReference = new ActivityResultsReference(activity);
        final Function1 playMissingTraceHandler = new PlayMissingTraceHandler(traceE);
        // The activity-result function lets the checker wait for the result of an activity it
        // starts.
        Completable CompletablePeek2 = PlayServicesChecker.INSTANCE.ensureAvailable(activity, fragmentResultsReference).doOnComplete(new Action() {
            @Override // io.reactivex.functions.Action
            public final void run() {
                traceE.putAttribute("play", "available");
            }
        }).doOnError(new Consumer() {
            @Override // io.reactivex.functions.Consumer
            public final void accept(Object obj) {
                playMissingTraceHandler.invoke(obj);
            }
        });
        Intrinsics.checkNotNullExpressionValue(CompletablePeek2, "doOnError(...)");
        Completable CompletableLogSideEffect2 = RxLoggingKt.logCompletable(CompletablePeek2, "Splash - PlayServices");
        final Function1 serverErrorTraceHandler = new ServerErrorTraceHandler(traceE, jCurrentTimeMillis);
        // The server step starts right away, in parallel with the other two; it does not wait for
        // the login check.
        Completable CompletablePeek3 = this.initPresenterProvider.get().initialize(activity).doOnComplete(new Action() {
            @Override // io.reactivex.functions.Action
            public final void run() {
                traceE.putAttribute("server", "available");
                traceE.putMetric("api_init", elapsedSince(jCurrentTimeMillis));
            }
        }).doOnError(new Consumer() {
            @Override // io.reactivex.functions.Consumer
            public final void accept(Object obj) {
                serverErrorTraceHandler.invoke(obj);
            }
        });
        Intrinsics.checkNotNullExpressionValue(CompletablePeek3, "doOnError(...)");
        Completable CompletableLogSideEffect3 = RxLoggingKt.logCompletable(CompletablePeek3, "Splash - Server");
        // merge subscribes to all three at once and fails on the first error, disposing the rest.
        // For example, a logged-out user makes the login step fail, so the Play and server steps
        // may be cut off and leave their trace attributes unset.
        Completable completableMerged = Completable.merge((Iterable) CollectionsKt.listOf(new Completable[]{CompletableLogSideEffect, CompletableLogSideEffect2, CompletableLogSideEffect3}));
        final Function1 initErrorHandler = new InitErrorHandler(activity);
        // Only InitializationError is turned into completion after navigating; other errors still
        // fail the chain.
        Completable CompletableOnErrorResumeNext = completableMerged.onErrorResumeNext(new Function() {
            @Override // io.reactivex.functions.Function
            public final CompletableSource apply(Object p0) {
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (CompletableSource) initErrorHandler.invoke(p0);
            }
        });
        Intrinsics.checkNotNullExpressionValue(CompletableOnErrorResumeNext, "onErrorResumeNext(...)");
        // doFinally stops the trace on completion, error or disposal. subscribeWith subscribes
        // immediately and keeps the terminal event in the subject, so late subscribers still see
        // it. Disposing a subscription to the subject does not cancel the running chain.
        CompletableObserver observer = RxLoggingKt.logCompletable(CompletableOnErrorResumeNext, "Splash - Init").doFinally(new Action() {
            @Override // io.reactivex.functions.Action
            public final void run() {
                traceE.stop();
            }
        }).subscribeWith(CompletableSubject.create());
        Intrinsics.checkNotNullExpressionValue(observer, "subscribeWith(...)");
        return (Completable) observer;
    }
}
