package messaging

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * The platform's messaging service: hands each push message and each new token to the app's
 * [app.messaging.MessagingService], which the application's component provides.
 */
class PushMessagingService : FirebaseMessagingService() {

    private fun messagingService() = (application as ComponentProvider).provideComponent().getMessagingService()

    override fun onMessageReceived(message: RemoteMessage) {
        messagingService().onMessageReceived(message)
    }

    override fun onNewToken(token: String) {
        messagingService().onNewToken(token)
    }
}
