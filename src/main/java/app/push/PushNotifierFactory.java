/*
 * Dagger factory for PushNotifier. get reads both providers on every call and builds a new
 * PushNotifier each time, while newInstance builds one from values the caller already holds.
 */
package app.push;

import android.content.Context;

import app.phone.format.ContextHandler;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class PushNotifierFactory implements Factory {
    private final Provider contextProvider;
    private final Provider channelManagerProvider;

    public PushNotifierFactory(Provider provider, Provider provider2) {
        this.contextProvider = provider;
        this.channelManagerProvider = provider2;
    }

    public static PushNotifierFactory create(Provider provider, Provider provider2) {
        return new PushNotifierFactory(provider, provider2);
    }

    public static PushNotifier newInstance(Context context, ContextHandler notificationChannelManager) {
        return new PushNotifier(context, notificationChannelManager);
    }

    @Override
    public PushNotifier get() {
        return newInstance((Context) this.contextProvider.get(), (ContextHandler) this.channelManagerProvider.get());
    }
}
