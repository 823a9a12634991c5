package app.splash;

import eu.syrelio.features.maps.initialization.InitializationError;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import results.BaseActivity;

import functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class InitErrorHandler extends Lambda implements Function1 {
    final BaseActivity activity;

    InitErrorHandler(BaseActivity baseActivity) {
        super(1);
        this.activity = baseActivity;
    }

    /**
     * Treats an InitializationError as a request to navigate rather than as a failure, so the
     * splash chain can end normally.
     */
    public final CompletableSource invoke(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Any other error is re-emitted unchanged, so subscribers still see real failures.
        if (!(error instanceof InitializationError)) {
            return Completable.error(error);
        }
        // Starting the carried intent before finishing lets the target screen replace this one;
        // the returned Completable then completes normally.
        this.activity.startActivity(((InitializationError) error).getIntent());
        this.activity.finish();
        return Completable.complete();
    }

    @Override // functions.Function1
    public Object invoke(Object p12) {
        return invoke((Throwable) p12);
    }
}
