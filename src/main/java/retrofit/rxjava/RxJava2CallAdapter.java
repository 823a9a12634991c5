/*
 * Retrofit CallAdapter that turns a Call into an RxJava 2 type chosen by its flags. adapt builds
 * the chain in a fixed order. It picks async enqueue or blocking execute, wraps the stream to emit
 * Result items or bare bodies, and applies subscribeOn if a scheduler was given. It then converts
 * the stream to the requested reactive type.
 */
package retrofit.rxjava;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

final class RxJava2CallAdapter implements CallAdapter {
    private final boolean isAsync;
    private final boolean isBody;
    private final boolean isCompletable;
    private final boolean isFlowable;
    private final boolean isMaybe;
    private final boolean isResult;
    private final boolean isSingle;
    private final Scheduler scheduler;
    private final Type responseType;

    RxJava2CallAdapter(Type type, Scheduler scheduler, boolean isAsync, boolean isResult, boolean isBody, boolean isFlowable, boolean isSingle, boolean isMaybe, boolean isCompletable) {
        this.responseType = type;
        this.scheduler = scheduler;
        this.isAsync = isAsync;
        this.isResult = isResult;
        this.isBody = isBody;
        this.isFlowable = isFlowable;
        this.isSingle = isSingle;
        this.isMaybe = isMaybe;
        this.isCompletable = isCompletable;
    }

    @Override
    public Object adapt(Call call) {
        Observable callExecuteObservable;
        if (this.isAsync) {
            callExecuteObservable = new CallEnqueueObservable(call);
        } else {
            callExecuteObservable = new CallExecuteObservable(call);
        }
        // isResult is checked before isBody, so Result wrapping wins when both are set; with
        // neither, raw Response objects are emitted.
        if (this.isResult) {
            callExecuteObservable = new ResultObservable(callExecuteObservable);
        } else if (this.isBody) {
            callExecuteObservable = new BodyObservable(callExecuteObservable);
        }
        Scheduler scheduler = this.scheduler;
        if (scheduler != null) {
            callExecuteObservable = callExecuteObservable.subscribeOn(scheduler);
        }
        // The type flags are tested as Flowable, Single, Maybe, Completable, and the first true
        // one decides; with none set, a plain Observable is returned through
        // RxJavaPlugins.onAssembly so assembly hooks apply.
        if (this.isFlowable) {
            return callExecuteObservable.toFlowable(BackpressureStrategy.LATEST);
        }
        if (this.isSingle) {
            // singleOrError fails with NoSuchElementException if the source completes empty, while
            // singleElement below just completes empty.
            return callExecuteObservable.singleOrError();
        }
        if (this.isMaybe) {
            return callExecuteObservable.singleElement();
        }
        if (this.isCompletable) {
            return callExecuteObservable.ignoreElements();
        }
        return RxJavaPlugins.onAssembly(callExecuteObservable);
    }

    @Override
    public Type responseType() {
        return this.responseType;
    }
}
