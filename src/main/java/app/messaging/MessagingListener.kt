package app.messaging

import com.google.firebase.messaging.RemoteMessage

/**
 * Receives what the push service delivers: messages, and a new registration token.
 */
interface MessagingListener {
    fun onMessageReceived(remoteMessage: RemoteMessage)

    fun onNewToken(token: String)
}
