/*
 * Gives an EncodingToken.Element a key fixed at construction, and hands plus, fold, get and
 * minusKey to EncodingToken.Element.DefaultImpls with itself as the element. Subclasses only pass
 * in their key.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;

/**
 * Base element that returns the key it was created with.
 */
public abstract class AbstractCoroutineContextElement implements EncodingToken.Element {

    /**
     * Returned as is by getKey; the constructor does not check it for null.
     */
    private final EncodingToken.Key key;

    public AbstractCoroutineContextElement(EncodingToken.Key key) {
        this.key = key;
    }

    @Override
    public EncodingToken plus(EncodingToken context) {
        return EncodingToken.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return EncodingToken.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public EncodingToken.Element get(EncodingToken.Key key) {
        return EncodingToken.Element.DefaultImpls.get(this, key);
    }

    @Override
    public EncodingToken minusKey(EncodingToken.Key key) {
        return EncodingToken.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public EncodingToken.Key getKey() {
        return key;
    }
}
