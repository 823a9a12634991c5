/*
 * Dagger factory for ProductHelpStream: one lazily created factory instance is shared, but every
 * get() builds a new stream with its own set of shown ids, which starts empty.
 */
package eu.syrelio.features.maps.order.product;

import dagger.internal.Factory;

public final class ProductHelpStreamProvider implements Factory {
    public static ProductHelpStreamProvider getInstance() {
        return ProductHelpStreamProvider.SingletonHolder.INSTANCE;
    }

    @Override
    public ProductHelpStream get() {
        return createHelpStream();
    }
    public static ProductHelpStream createHelpStream() {
        return new ProductHelpStream();
    }

    private abstract static class SingletonHolder {
        private static final ProductHelpStreamProvider INSTANCE = new ProductHelpStreamProvider();
    }
}
