/*
 * Dagger factory that builds an InitCallInitializer from a BlockedStateStore provider. get() asks
 * the provider for a store on every call and returns a new initializer each time, while
 * newInstance takes a store directly.
 */
package app.splash;

import javax.inject.Provider;

import eu.syrelio.data.BlockedStateStore;

import dagger.internal.Factory;

public final class InitCallInitializerFactory implements Factory<InitCallInitializer> {
    private final Provider<BlockedStateStore> initCallRepositoryProvider;

    public InitCallInitializerFactory(Provider<BlockedStateStore> initCallRepositoryProvider) {
        this.initCallRepositoryProvider = initCallRepositoryProvider;
    }

    public static InitCallInitializerFactory create(Provider<BlockedStateStore> initCallRepositoryProvider) {
        return new InitCallInitializerFactory(initCallRepositoryProvider);
    }

    public static InitCallInitializer newInstance(BlockedStateStore initCallRepository) {
        return new InitCallInitializer(initCallRepository);
    }

    @Override // javax.inject.Provider
    public InitCallInitializer get() {
        return newInstance(this.initCallRepositoryProvider.get());
    }
}
