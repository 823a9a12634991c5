/*
 * Signals denied permissions, with their names comma-separated in the message.
 */
package eu.syrelio.features.maps

internal class PermissionDeniedException(
  vararg permissions: String = emptyArray()
) : IllegalStateException("Permissions denied: ${permissions.joinToString()}")
