package app.messaging

/**
 * What the push messaging part gets from the application component: the app's side of the push
 * service, which the platform's messaging service hands messages and tokens to.
 */
interface MessagingComponent {
    fun getMessagingService(): MessagingService
}
