package app.messaging

import com.google.firebase.messaging.RemoteMessage

/**
 * The app's side of the push service: the platform's messaging service hands each message and
 * each new token to it, and it passes them on to its listener.
 */
class MessagingService internal constructor(private val listener: MessagingListener) {

    fun onMessageReceived(remoteMessage: RemoteMessage) {
        listener.onMessageReceived(remoteMessage)
    }

    fun onNewToken(token: String) {
        listener.onNewToken(token)
    }
}
