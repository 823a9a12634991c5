/*
 * Provides two helpers: one reads the userId of an optional AppComponent with an empty-string
 * fallback, and the other wraps a Retrofit Call as a Completable. The Completable runs the call
 * synchronously when subscribed. It completes on a successful response and signals an error for an
 * HTTP failure, a thrown exception, or a call that was already cancelled or executed.
 */
package app.base;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.functions.Cancellable;

import java.util.Optional;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class CallExtensionsKt {
    public static final String optionalToString(Optional optionalStringProperty) {
        return mapOrEmpty(optionalStringProperty);
    }

    private static final String mapOrEmpty(Optional optionalStringProperty) {
        final Function1 userIdProperty = UserIdProperty.INSTANCE;
        // An empty Optional gives "", and so does a null user id, because Optional.map turns a
        // null result into an empty Optional.
        Object obj = optionalStringProperty.map(o -> readProperty(userIdProperty, o)).orElse("");
        Intrinsics.checkNotNullExpressionValue(obj, "orElse(...)");
        return (String)obj;
    }

    private static final String readProperty(Function1 property, Object o) {
        Intrinsics.checkNotNullParameter(property, "$tmp0");
        return (String) property.invoke(o);
    }

    public static final Completable toCompletable(final Call toCompletable) {
        Intrinsics.checkNotNullParameter(toCompletable, "<this>");
        // Each subscription runs executeCall on the subscribing thread. Since a Call executes only
        // once, a second subscription receives the "already executed" error.
        final Completable completable = Completable.create(new CompletableOnSubscribe() {
            @Override
            public final void subscribe(CompletableEmitter emitter) {
                CallExtensionsKt.executeCall(toCompletable, emitter);
            }
        });
        Intrinsics.checkNotNullExpressionValue(completable, "create(...)");
        return completable;
    }

    private static final void executeCall(final Call this_toCompletable, final CompletableEmitter emitter) {
        Intrinsics.checkNotNullParameter(this_toCompletable, "$this_toCompletable");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        Object obj = null;
        // Reuse of a Call that was cancelled or already executed is reported as an error before
        // anything is sent.
        if (this_toCompletable.isCanceled()) {
            emitter.onError(new IllegalStateException("Call is already cancelled"));
            return;
        }
        if (this_toCompletable.isExecuted()) {
            emitter.onError(new IllegalStateException("Call is already executed"));
            return;
        }
        // Registered before execute, so disposing the subscriber while the blocking request is in
        // flight cancels the underlying Call.
        emitter.setCancellable(new Cancellable() {
            @Override
            public final void cancel() {
                this_toCompletable.cancel();
            }
        });
        try {
            Response response = this_toCompletable.execute();
            Intrinsics.checkNotNull(response);
            obj = response;
        }
        catch (final Exception exception) {
            // tryOnError is used because the emitter may already be disposed, for example after
            // cancellation made execute throw. obj stays null, so the method returns right after
            // this.
            emitter.tryOnError(exception);
        }
        if (obj == null) {
            return;
        }

        // isSuccessful means a status from 200 to 299. Any other code, for example 404, becomes an
        // HttpException carrying the response.
        if (((Response)obj).isSuccessful()) {
            emitter.onComplete();
            return;
        }
        emitter.onError((Throwable)new HttpException((Response)obj));
    }
}
