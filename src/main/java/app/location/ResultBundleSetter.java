package app.location;

import android.os.Bundle;

import util.v_2;

import functions.l_2;

import tb.n_2;
import tb.o_2;

/**
 * k adds the fixed result string under the "result" key of the Bundle it is given.
 */
final class ResultBundleSetter extends o_2 implements l_2 {
    ResultBundleSetter(String result) {
        super(1);
        this.result = result;
    }

    public final void track(Bundle $this$track) {
        n_2.f($this$track, "$this$track");
        $this$track.putString("result", result);
    }

    @Override
    public Object k(Object o) {
        track((Bundle) o);
        return v_2.a;
    }

    final String result;
}
