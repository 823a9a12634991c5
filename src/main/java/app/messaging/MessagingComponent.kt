package app.messaging

/**
 * What the push messaging part gets from the application component.
 */
interface MessagingComponent
