/*
 * Lets code outside the module obtain a MessagingService, whose constructor and the Builder's
 * constructor are both internal.
 */
package app.messaging

/**
 * Builds the app's [MessagingService]: `Messaging.builder().create(listener)`.
 */
object Messaging {
    @JvmStatic
    fun builder(): Builder = Builder()

    class Builder internal constructor() {
        fun create(listener: MessagingListener): MessagingService = MessagingService(listener)
    }
}
