package app.push;

import android.content.Context;

import app.phone.format.ContextHandler;

import db.a_2;

/**
 * Each get() builds a new PushNotifier from the two providers.
 */
public final class PushNotifierFactory implements q7.e_2 {
    private final a_2 contextProvider;
    private final a_2 channelManagerProvider;

    public PushNotifierFactory(a_2 provider, a_2 provider2) {
        this.contextProvider = provider;
        this.channelManagerProvider = provider2;
    }

    public static PushNotifierFactory create(a_2 provider, a_2 provider2) {
        return new PushNotifierFactory(provider, provider2);
    }

    public static PushNotifier newInstance(Context context, ContextHandler notificationChannelManager) {
        return new PushNotifier(context, notificationChannelManager);
    }

    @Override
    public PushNotifier get() {
        // The casts assume the first provider supplies a Context and the second a ContextHandler,
        // so constructor argument order matters.
        return newInstance((Context) this.contextProvider.get(), (ContextHandler) this.channelManagerProvider.get());
    }
}
