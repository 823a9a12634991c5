/*
 * Wraps an RxJava Single so that a ProgressButton shows its loading state while the work runs. It
 * calls setLoading(true) on subscribe and setLoading(false) when the Single succeeds, fails or is
 * disposed. The source Single is left as is; only subscribers to the returned one drive the
 * button.
 */
package app.payment3;

import eu.syrelio.common.ProgressButton;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class LoadingSingleUtilsKt {
    public static final Single withLoading(Single $this$withLoading, ProgressButton progressButton) {
        Single single;

        single = applyLoadingState($this$withLoading, progressButton);

        return single;
    }

    private static final Single applyLoadingState(Single $this$applyLoadingState, ProgressButton progressButton) {
        // Ignores the Disposable it receives; its only job is to switch the button into loading.
        final class ShowLoadingCallback extends Lambda implements Function1 {
            ShowLoadingCallback() {
                super(1);
            }

            public final void showLoading(Disposable disposable) {
                progressButton.setLoading(true);
            }

            @Override
            public Object invoke(Object p1) {
                showLoading((Disposable) p1);

                return Unit.INSTANCE;
            }
        }

        Function1 showLoadingCallback = new ShowLoadingCallback();

        // Both hooks run per subscription. Subscribing twice sets loading twice, and the end of
        // each subscription, by success, error or dispose, resets it once.
        Single result = $this$applyLoadingState.doOnSubscribe(o -> dispatchNext(showLoadingCallback, o))
                .doFinally(() -> resetLoading(progressButton));

        Intrinsics.checkNotNullExpressionValue(result, "doFinally(...)");

        return result;
    }

    private static final void dispatchNext(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p0);
    }

    private static final void resetLoading(ProgressButton $progressButton) {
        Intrinsics.checkNotNullParameter($progressButton, "$progressButton");
        $progressButton.setLoading(false);
    }
}
