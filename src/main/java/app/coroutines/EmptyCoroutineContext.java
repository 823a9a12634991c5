/*
 * Context with no elements, shared as the single INSTANCE: get finds nothing, fold returns its
 * initial value without calling the operation, plus returns the given context, and minusKey
 * returns itself.
 */
package app.coroutines;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;

/**
 * An empty context: it holds no elements, and adding a context to it yields that context.
 */
public final class EmptyCoroutineContext implements EncodingToken, Serializable {

    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    private EmptyCoroutineContext() {
    }

    public EncodingToken.Element get(EncodingToken.Key key) {
        return (EncodingToken.Element)null;
    }

    public Object fold(Object initial, Function2 operation) {
        return initial;
    }

    public EncodingToken plus(EncodingToken context) {
        return context;
    }

    public EncodingToken minusKey(EncodingToken.Key key) {
        return this;
    }

    public int hashCode() {
        return 0;
    }

    public String toString() {
        return "EmptyCoroutineContext";
    }

    /**
     * Deserialization hands back INSTANCE rather than a fresh copy of this class.
     */
    private final Object readResolve() {
        return INSTANCE;
    }
}
