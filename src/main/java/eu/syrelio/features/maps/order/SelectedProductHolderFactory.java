/*
 * Dagger factory for SelectedProductHolder. create returns one shared factory, held in
 * InstanceHolder and built when that class is first used. get and newInstance return a new holder
 * on every call.
 */
package eu.syrelio.features.maps.order;

import dagger.internal.Factory;

public final class SelectedProductHolderFactory implements Factory {

    private abstract static class InstanceHolder {
        private static final SelectedProductHolderFactory INSTANCE = new SelectedProductHolderFactory();
    }

    public static SelectedProductHolderFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SelectedProductHolder newInstance() {
        return new SelectedProductHolder();
    }

    @Override
    public SelectedProductHolder get() {
        return newInstance();
    }
}
