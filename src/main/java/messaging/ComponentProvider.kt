package messaging

import app.messaging.MessagingComponent

/**
 * Implemented by the Application: hands the push messaging part its component.
 */
interface ComponentProvider {
    fun provideComponent(): MessagingComponent
}
