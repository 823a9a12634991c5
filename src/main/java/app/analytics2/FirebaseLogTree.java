package app.analytics2;

import app.logging.LogTree;
import tb.n_2;

/**
 * Stateless singleton that passes keys, messages and exceptions on through the same instance
 * lookup on every call.
 */
public final class FirebaseLogTree implements LogTree {

    public static final FirebaseLogTree INSTANCE = new FirebaseLogTree();

    private FirebaseLogTree() {
    }

    @Override
    public void setKey(String key, String value) {
        n_2.f(key, "key");
        n_2.f(value, "value");
        // Looked up again on every call, so nothing is cached here.
        Z4.a_2.a(D5.a_2.a).e(key, value);
    }

    @Override
    public void log(String message) {
        n_2.f(message, "message");
        Z4.a_2.a(D5.a_2.a).c(message);
    }

    @Override
    public void recordException(Throwable th) {
        n_2.f(th, "ex");
        Z4.a_2.a(D5.a_2.a).d(th);
    }
}
