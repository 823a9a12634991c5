/*
 * Dagger factory that builds a ProductOptionMapper from an injected Context provider.
 */
package eu.syrelio.features.maps.order.product;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductViewFactory implements Factory {
    private final Provider contextProvider;

    public ProductViewFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ProductViewFactory create(Provider contextProvider) {
        return new ProductViewFactory(contextProvider);
    }

    public static ProductOptionMapper newInstance(Context context) {
        return new ProductOptionMapper(context);
    }

    @Override
    public ProductOptionMapper get() {
        // Each call constructs a new mapper with the Context the provider returns at that moment;
        // nothing is cached here.
        return newInstance((Context) this.contextProvider.get());
    }
}
