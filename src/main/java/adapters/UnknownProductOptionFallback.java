/*
 * Used by ProductOptionAdapterFactory for option labels that have no registered subtype. Each such
 * label is reported through AppLogger and replaced by a placeholder object built from the label.
 */
package adapters;

import eu.syrelio.api.model.order.ProductOptionDummy;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logs.AppLogger;

/**
 * Fallback factory, which creates a dummy {@link ProductOptionDummy} for unknown
 * option types
 */
final class UnknownProductOptionFallback extends Lambda implements Function1 {
    public static final UnknownProductOptionFallback instance = new UnknownProductOptionFallback();

    UnknownProductOptionFallback() {
        super(1);
    }

    public final Object createDummy(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // The exception is only logged, not thrown, so parsing continues. For example, the key Foo
        // logs the message Encountered unknown Product option `Foo`.
        AppLogger.logException(new IllegalStateException("Encountered unknown Product option `" + key + '`'));
        ProductOptionDummy dummy = new ProductOptionDummy(key);
        return dummy;
    }

    @Override
    public Object invoke(Object key) {
        // Function1 entry point used by the fallback adapter. It casts the argument, so a key that
        // is not a String fails with ClassCastException.
        return this.createDummy((String) key);
    }
}
