/*
 * One-argument Kotlin function object that writes its fixed result string into a Bundle under key
 * "result", filling analytics event parameters.
 */
package app.location;

import android.os.Bundle;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ResultBundleSetter extends Lambda implements Function1 {
    ResultBundleSetter(String result) {
        super(1);
        this.result = result;
    }

    public final void track(Bundle $this$track) {
        Intrinsics.checkNotNullParameter($this$track, "$this$track");
        $this$track.putString("result", result);
    }

    @Override
    public Object invoke(Object o) {
        track((Bundle) o);
        // Returns Unit to meet the Function1 contract, which requires a return value.
        return Unit.INSTANCE;
    }

    final String result;
}
