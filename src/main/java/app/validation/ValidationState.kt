/*
 * Lists the validation outcomes: valid, invalid with a message resource, pending or error.
 */
package app.validation

sealed class ValidationState {

    object ValidState : ValidationState()

    class InvalidState(
        val messageResId: Int
    ) : ValidationState()

    object PendingState : ValidationState()

    object ErrorState : ValidationState()
}
