package app.coroutines;

import kotlin.jvm.functions.Function1;

/**
 * <p>Key for an element having a given base key</p>
 *
 * baseKey: the base key, or the base key of the given key when it is itself keyed.
 * safeCast: casts a given element to the element type of this key.
 */
public abstract class AbstractKeyedKey implements EncodingToken.Key {

    private final EncodingToken.Key topKey;
    private final Function1 safeCast;

    public AbstractKeyedKey(EncodingToken.Key baseKey, Function1 safeCast) {
        this.safeCast = safeCast;

        EncodingToken.Key key;
        // Flattens nesting: a keyed key built on keyed key A over K stores K, not A.
        if (baseKey instanceof AbstractKeyedKey) {
            key = ((AbstractKeyedKey) baseKey).topKey;
        } else {
            key = baseKey;
        }
        this.topKey = key;
    }

    public final boolean isKeyOf(EncodingToken.Key key) {
        // Compares by identity: this key or topKey matches, but an intermediate keyed key does
        // not.
        return key == this || this.topKey == key;
    }

    public final EncodingToken.Element tryCast(EncodingToken.Element element) {
        // The result must be an Element or null, otherwise the cast throws ClassCastException.
        return (EncodingToken.Element)this.safeCast.invoke(element);
    }
}
