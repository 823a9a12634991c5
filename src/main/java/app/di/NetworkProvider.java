/*
 * Exposes only a static helper that passes a MessagingListener to the module's
 * provideMessagingService and rejects a null result; the class is abstract and declares no get().
 */
package app.di;

import app.messaging.MessagingListener;
import app.messaging.MessagingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NetworkProvider implements Factory<MessagingService> {
	public static MessagingService provideMessagingService(AppModule module, MessagingListener messagingListener) {
		return Preconditions.checkNotNullFromProvides(module.provideMessagingService(messagingListener));
	}
}
